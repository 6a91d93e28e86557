package unnamed;

/**
 * Asks a ChannelNewsLoader for one page of a channel: its group title goes as the channel name
 * and its group fromId (tag) as the channel key.
 */
public class ChannelRequestFactory extends FetchRequest {
    public final Channel channel;
    public final String channelName;
    public final String channelKey;
    public final int pageIndex;

    private ChannelRequestFactory(ChannelData data) {
        channel = data.channel;
        channelName = data.title;
        channelKey = data.tag;
        pageIndex = data.index;
    }

    public static ChannelRequestFactory create(ChannelData data) {
        return new ChannelRequestFactory(data);
    }
}
