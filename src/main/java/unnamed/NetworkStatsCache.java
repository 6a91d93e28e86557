/*
 * Keeps per-host network stats as short JSON-like strings in one lazily created instance. The
 * strings are held in a BoundedStringMap wrapped by Collections.synchronizedMap, so concurrent
 * puts do not interleave.
 */
package unnamed;

import anet.channel.util.StringUtils;

import java.util.Collections;
import java.util.Map;

/**
 * Cache自网络各项指标信息
 */
class NetworkStatsCache implements Service {
    private Map<String, String> cache; //使用Map保存缓存信息

    public static NetworkStatsCache getInstance() { // NetworkStatsCache的单例模式
        return NetworkStatsCache.InstanceHolder.instance;
    }

    private NetworkStatsCache() {

        cache = Collections.synchronizedMap(new BoundedStringMap(this));
    }

    @Override
    public void recordStats(String host, Result stats) {
        if (!StringUtils.isBlank(host)) {
            StringBuilder statsStringBuilder = new StringBuilder(48);
            // For oneWayTime 12 and totalSize 340 this yields {"oneWayTime" : 12, "totalSize" :
            // 340}. A later call for the same host replaces the entry, and stats must not be null.
            statsStringBuilder.append("{\"oneWayTime\" : ").append(stats.oneWayTime).append(", \"totalSize\" : ").append(stats.totalSize).append("}");
            cache.put(host, statsStringBuilder.toString());
        }
    }
    /**
     * 静态内部类单例模式
     */
    static class InstanceHolder { // 全局的单例模式实现，
        public static NetworkStatsCache instance = new NetworkStatsCache();
    }
}
