/*
 * Immutable feed request made through Builder, which starts either empty or seeded from a
 * ChannelData's channel, title, tag and index. The channel, source, title, summary and index go to
 * ChannelArticleEvent, and the rest become public final fields here. Several public fields take a
 * builder field with a different name, so check the constructor before relying on a setter.
 */
package unnamed;

public class FeedRequest extends ChannelArticleEvent {
    public final String cacheKey;
    public final long timestamp;
    public final boolean refresh;
    public final boolean loadMore;
    public final String channelName;
    public final String sourceName;
    public final String title;
    public final String subtitle;
    public final String summary;
    public final String groupFromId;

    private FeedRequest(Builder builder) {
        super(builder.channel, builder.source, builder.title, builder.summary, builder.index);
        cacheKey = builder.cacheKey;
        timestamp = builder.timestamp;
        // refresh takes isRefresh, which no setter changes, so it is always false.
        refresh = builder.isRefresh;
        // loadMore takes the value given to setRefresh.
        loadMore = builder.refresh;
        // channelName takes the value given to setSubsummary.
        channelName = builder.subsummary;
        // sourceName takes the value given to setChannelName.
        sourceName = builder.channelName;
        // title takes the value given to setSubtitle.
        title = builder.subtitle;
        // subtitle takes subtitleText, which no setter changes, so it is always null.
        subtitle = builder.subtitleText;
        // summary takes the value given to setSourceName.
        summary = builder.sourceName;
        // groupFromId takes the value given to setSummary, the same string passed to the
        // superclass as its fourth argument.
        groupFromId = builder.summary;
    }

    public static Builder builderFrom(ChannelData data) {
        return new Builder(data);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {
        private String cacheKey;
        private long timestamp;
        private boolean isRefresh;
        private boolean refresh;
        private String channelName;
        private String subtitle;
        private String summary;
        private String subtitleText;
        private String sourceName;
        private String subsummary;

        private Channel channel;
        private String source;
        private String title;
        private int index;

        /**
         * The ChannelData's title becomes source, and its tag becomes title. Every other field
         * keeps its default.
         */
        private Builder(ChannelData data) {
            this.channel = data.channel;
            this.source = data.title;
            this.title = data.tag;
            this.index = data.index;
        }

        /**
         * In an empty builder, object fields are null, timestamp and index are 0, and both flags
         * are false until set.
         */
        private Builder() {}

        public Builder setChannel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setRefresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public Builder setChannelName(String name) {
            this.channelName = name;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public Builder setSubsummary(String subsummary) {
            this.subsummary = subsummary;
            return this;
        }

        public FeedRequest build() {
            return new FeedRequest(this);
        }
    }
}
