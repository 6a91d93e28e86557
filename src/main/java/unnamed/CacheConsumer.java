package unnamed;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Writes the cards of each page that passes to the channel's news cache.
 */
public class CacheConsumer<T> implements Consumer<PageableListApi<?>> {
    private final String channelId;
    private final String fromId;

    public CacheConsumer(String channelId, String fromId) {
        this.channelId = channelId;
        this.fromId = fromId;
    }

    /**
     * The channel's name and key do not take part in the cache path.
     */
    public CacheConsumer(String channelId, String fromId, String channelName, String channelKey) {
        this(channelId, fromId);
    }

    @Override
    public void accept(PageableListApi<?> page) throws Exception {
        Channel channel = new Channel();
        channel.channelId = channelId;
        channel.fromId = fromId;
        channel.items = new ArrayList<>();
        for (Object card : page.getCards()) {
            if (card instanceof NewsItem) {
                channel.items.add((NewsItem) card);
            }
        }
        channel.updated = true;
        ChannelNewsCache.saveChannel(channel, false, 0);
    }
}
