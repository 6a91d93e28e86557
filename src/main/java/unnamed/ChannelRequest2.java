package unnamed;

/**
 * Built only through Builder. The channel, default title, default tag and default index come from
 * the ChannelData given to builder().
 */
public class ChannelRequest2 extends ChannelArticleEvent {

    public final int sourceType;
    public final String title;
    public final String subtitle;
    public final String pageUrl;
    public final String searchKeyword;

    private ChannelRequest2(Builder builder) {
        // The ChannelData title, tag and index become the base event's default title, default tag
        // and default index. Extra is passed on unchanged.
        super(builder.channel, builder.defaultTitle, builder.defaultTag, builder.extra, builder.defaultIndex);
        sourceType = builder.sourceType;
        title = builder.title;
        subtitle = builder.subtitle;
        pageUrl = builder.pageUrl;
        searchKeyword = builder.searchKeyword;
    }

    public static Builder builder(ChannelData channelData) {
        return new Builder(channelData);
    }

    public static final class Builder extends ChannelPageBuilder<Builder> {
        private Channel channel;
        private int defaultIndex;
        private String defaultTitle;
        private String defaultTag;

        private Builder(ChannelData channelData) {
            channel = channelData.channel;
            defaultTitle = channelData.title;
            defaultTag = channelData.tag;
            defaultIndex = channelData.index;
        }

        public ChannelRequest2 build() {
            return new ChannelRequest2(this);
        }
    }
}
