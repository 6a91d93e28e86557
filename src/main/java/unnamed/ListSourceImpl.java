package unnamed;

import java.util.List;

/**
 * Reads a channel's news list from the file cache the channel page keeps.
 */
@Deprecated
public class ListSourceImpl implements DataSourceContracts.ListSource {
    private Channel channel;
    private DataSource.Callback callback;

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void load(Channel channel, String messages, String category) {
        this.channel = channel;
    }

    /**
     * Whether the cached list of the channel is still on disk.
     */
    @Override
    public boolean shouldRefresh() {
        return channel != null && ChannelUtils.isCacheValid(channel.channelId, false);
    }

    /**
     * Hands the cached list (null when there is none) to the callback; false without a channel.
     */
    @Override
    public boolean loadCache(String messages) {
        if (channel == null) {
            return false;
        }
        List<NewsItem> items = ChannelNewsCache.loadChannelNews(channel, 0);
        if (callback != null) {
            callback.onSuccess(items);
        }
        return true;
    }

    @Override
    public boolean canLoadMore() {
        return loadCache(null);
    }

    @Override
    public void reset() {
        if (channel != null) {
            ChannelNewsCache.deleteChannelCache(channel.channelId);
        }
    }
}
