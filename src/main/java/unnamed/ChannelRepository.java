package unnamed;

import com.wellatro.news.data.RecommendChannel;

/**
 * Channel data the home page reads outside the channel groups: the channel it currently
 * recommends (null until one has been handed over) and a lookup into the stored channel groups.
 */
public class ChannelRepository {
    private static final ChannelRepository instance = new ChannelRepository();

    private final ChannelCache channelCache = new ChannelCache();
    private volatile RecommendChannel recommendChannel;

    public static ChannelRepository getInstance() {
        return instance;
    }

    public RecommendChannel getRecommendChannel() {
        return recommendChannel;
    }

    public void setRecommendChannel(RecommendChannel recommendChannel) {
        this.recommendChannel = recommendChannel;
    }

    public ChannelCache getChannelCache() {
        return channelCache;
    }

    /**
     * Looks channels up in the channel groups kept by DataCenter.
     */
    public static class ChannelCache {
        /**
         * The channel of the group whose fromId or channelId is the given id, null if the group
         * has none.
         */
        public Channel findChannel(String fromId, String groupId) {
            return DataCenter.getInstance().getChannelStore().findEntryById(fromId, groupId);
        }
    }
}
