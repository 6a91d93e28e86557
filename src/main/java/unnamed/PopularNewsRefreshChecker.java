/*
 * Cache policy for the popular-news channel. saveCache writes the channel to ChannelNewsCache and
 * publishes its items to the shared PopularChannelState with a pending flag. hasCache returns true
 * for a null or empty channel; otherwise it returns true when the first article is older than the
 * POPULAR_CHANNELS expiry or the POPULAR_NEWS switch is on.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class PopularNewsRefreshChecker extends FileCacheNewsSource {

    PopularNewsRefreshChecker() {
    }

    @Override
    public void saveCache(Channel channel, int offset) {
        if (channel != null) {
            ChannelNewsCache.saveChannel(channel, false, offset);
            // The channel's own items list is shared with PopularChannelState, not copied.
            PopularChannelState.getInstance().items = channel.items;
            PopularChannelState.getInstance().pendingUpdate = true;
            ChannelUtils.recordEvent(ChannelUtils.EventType.POPULAR_NEWS);
        }
    }

    @Override
    public boolean hasCache(Channel channel) {
        // A null or empty channel skips the age check and returns true.
        if (channel != null && !channel.items.isEmpty()) {
            NewsItem firstItem = channel.items.get(0);
            // A new SimpleDateFormat is created on each call, so no instance is shared between
            // threads.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Stays -1 when the first item is not an ArticleItem, has no publishTime, or fails to
            // parse.
            long time = -1;
            try {
                if (firstItem instanceof ArticleItem) {
                    ArticleItem item = (ArticleItem) firstItem;
                    if (item.publishTime != null) {
                        time = fmt.parse(item.publishTime).getTime();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            boolean needUpdate = false;
            // Example: with a 60-minute expiry, an article published 90 minutes ago gives
            // needUpdate true.
            if (time != -1) {
                needUpdate = System.currentTimeMillis() - time > ChannelUtils.EventType.POPULAR_CHANNELS
                        .expireMillis;
            }
            // Without a usable time, only the POPULAR_NEWS switch decides.
            return needUpdate || ChannelUtils.isEnabled(ChannelUtils.EventType.POPULAR_NEWS, false);
        }

        return true;
    }
}
