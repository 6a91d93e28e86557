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

    public static final class Builder {
        private Channel channel;
        private int sourceType;
        /**
         * Setters not called keep the Java defaults: null for the strings and 0 for sourceType.
         */
        private int defaultIndex;
        private String defaultTitle;
        private String defaultTag;
        private String title;
        private String subtitle;
        private String pageUrl;
        private String extra;
        private String searchKeyword;
        private boolean refresh;

        private Builder(ChannelData channelData) {
            channel = channelData.channel;
            defaultTitle = channelData.title;
            defaultTag = channelData.tag;
            defaultIndex = channelData.index;
        }

        public Builder sourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder pageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
            return this;
        }

        public Builder refresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder searchKeyword(String showKeyword) {
            this.searchKeyword = showKeyword;
            return this;
        }

        public ChannelRequest2 build() {
            return new ChannelRequest2(this);
        }
    }
}
