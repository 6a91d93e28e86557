/*
 * A serializable description of one news channel page, passed to the fragment through its
 * arguments. Instances are made only through Builder: newBuilder gives a blank builder, toBuilder
 * copies every field of an existing object, and fromEntity maps a CardInfo2. channel, title and
 * tag can still change after build, while the other fields are final.
 */
package unnamed;

import java.io.Serializable;

public class ChannelData implements Serializable {
    public final String channelId;
    public final ChannelSource source;
    /**
     * toBuilder passes this reference straight to the new builder, while setChannel stores the
     * result of channel.copy().
     */
    public Channel channel;
    public String title;
    public final int index;
    public final PushMeta filter;
    public String tag;
    public final boolean showRefresh;
    public final boolean showFooter;

    private ChannelData(Builder builder) {
        this.channel = builder.channel;
        this.title = builder.title;
        this.tag = builder.tag;
        this.channelId = builder.channelId;
        this.showRefresh = builder.showRefresh;
        this.showFooter = builder.showFooter;
        this.source = builder.source;
        this.index = builder.index;
        this.filter = builder.filter;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder toBuilder(ChannelData data) {
        Builder builder = new Builder();
        builder.channel = data.channel;
        builder.title = data.title;
        builder.tag = data.tag;
        builder.channelId = data.channelId;
        builder.showRefresh = data.showRefresh;
        builder.showFooter = data.showFooter;
        builder.source = data.source;
        builder.index = data.index;
        builder.filter = data.filter;
        return builder;
    }

    /**
     * Maps source to channel, category to title, summary to tag, extra to filter, type to index
     * and pinned to showRefresh. channelId, source and showFooter keep their defaults of null,
     * null and false. The builder is returned unbuilt, so callers can set those fields before
     * build.
     */
    public static Builder fromEntity(CardInfo2 info) {
        return newBuilder()
                .setChannel(info.source)
                .setTitle(info.category)
                .setTag(info.summary)
                .setFilter(info.extra)
                .setIndex(info.type)
                .setShowRefresh(info.pinned);
    }

    public enum ChannelSource {
        NAVI, NAVI_CHANNEL, BOOKED_CONTENT, CONTENT_LIST, CHANEL_PAGE, NEW_ACTIVITY, APP_PREVIEW, UNKNOWN
    }

    public static final class Builder {
        private Channel channel;
        private String title;
        private String tag;
        private String channelId;
        private boolean showRefresh;
        private boolean showFooter;
        private ChannelSource source;
        /**
         * Stays 0 when setIndex is never called.
         */
        private int index;
        private PushMeta filter;

        private Builder() {
        }

        public Builder setChannel(Channel channel) {
            // Calls copy() on the argument, so a null channel throws NullPointerException.
            this.channel = channel.copy();
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setShowRefresh(boolean showRefresh) {
            this.showRefresh = showRefresh;
            return this;
        }

        public Builder setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            return this;
        }

        public Builder setSource(ChannelSource source) {
            this.source = source;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setFilter(PushMeta filter) {
            this.filter = filter;
            return this;
        }

        public ChannelData build() {
            return new ChannelData(this);
        }
    }
}
