/*
 * Cache policy for channel news built on FileCacheNewsSource. saveCache persists a channel through
 * ChannelNewsCache. hasCache reports whether stored news may be used, and for channels that
 * Channel.hasAllChannelId accepts it also checks a throttle against the application's last fetch
 * timestamp.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public class ArticleFetchPolicy extends FileCacheNewsSource {

    @Override
    public void saveCache(Channel channel, int cacheCapacity) {
        // Nothing is saved when the channel is null or ChannelGroupManager has no instance.
        if (channel != null && ChannelGroupManager.getInstance() != null) {
            ChannelNewsCache.saveChannel(channel, false, cacheCapacity);
        }
    }

    @Override
    public boolean hasCache(Channel channel) {
        if (channel != null) {
            if (Channel.hasAllChannelId(channel)) {
                long now = System.currentTimeMillis();
                long last = HipuApplication.getInstance().lastYidianhaoFetchContentApiTs;
                // Either a throttled window or an invalid cache makes the answer false.
                if (ClickThrottle.isThrottled(now, last) || !hasValidCache(channel.channelId)) {
                    return false;
                }
            } else {
                return hasValidCache(channel.channelId);
            }
            return true;
        }
        // A null channel reports true.
        return true;
    }

    private boolean hasValidCache(String channelId) {
        return ChannelUtils.isCacheValid(channelId, false);
    }


}
