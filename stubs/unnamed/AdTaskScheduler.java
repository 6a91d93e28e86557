// Stand-in for the cache manager of the Alibaba network SDK (anet), where caches are registered
// with the filter that picks the requests they serve. The SDK's caches can't be had here: caches
// are kept as registered, but none holds an entry, so getCache finds nothing.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdTaskScheduler {
    private static final List<Object[]> caches = new ArrayList<>();

    private AdTaskScheduler() {
    }

    /** Registers the cache for the requests the filter accepts; priority orders the caches. */
    public static synchronized void execute(AdTask cache, ReferFilter filter, int priority) {
        if (cache == null || filter == null) {
            return;
        }
        caches.add(new Object[]{cache, filter, priority});
    }

    /** The cached response for the request, or null: the stand-in's caches hold none. */
    public static synchronized CacheEntry getCache(String url, Map<String, String> headers) {
        return null;
    }
}
