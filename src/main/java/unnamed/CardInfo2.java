/*
 * Describes a card as mostly final fields, filled once through a private Builder. Each static
 * factory copies a chosen subset of fields from a source object, or sets only a type number, and
 * every field it skips keeps the Builder's default: a new Channel, empty strings, a null extra,
 * false for pinned and 0 for type. The Builder has no setter for pinned, so it is false in every
 * instance built here. fromHot, keywords and wordId are outside the Builder and can only be set
 * directly after construction.
 */
package unnamed;

import java.io.Serializable;

/**
 * CardInfo2是卡片的描述信息。描述了一些可能或者一定包含在卡片中的信息。
 */
public class CardInfo2 implements Serializable {
    public final Channel source;
    public final String title;
    public final String url;
    public final String image;
    public final String subtitle;
    public final String date;
    public final String author;
    public final String tag;
    public final String category;
    public final String summary;
    public final PushMeta extra;
    public final boolean pinned;
    public final int type;
    /** For a keyword or hot list: whether it is the hot list, its words and the word's id. */
    public boolean fromHot;
    public String keywords;
    public String wordId;

    /**
     * Copies every Builder field as it stands, so a setter given null leaves null rather than the
     * empty default.
     */
    private CardInfo2(Builder builder) {
        source = builder.source;
        title = builder.title;
        url = builder.url;
        image = builder.image;
        subtitle = builder.subtitle;
        date = builder.date;
        author = builder.author;
        tag = builder.tag;
        category = builder.category;
        summary = builder.summary;
        extra = builder.extra;
        pinned = builder.pinned;
        type = builder.type;
    }

    public static CardInfo2 fromDetail(Document detail) {
        return builder()
                .setTitle(detail.title)
                .setUrl(detail.url)
                .setImage(detail.image)
                .setCategory(detail.category)
                .setSummary(detail.summary)
                .setExtra(detail.extra)
                .build();
    }

    /**
     * Fields are mapped across, not by name: the summary's title becomes category, tag becomes
     * summary, filter becomes extra and index becomes type.
     */
    public static CardInfo2 fromSummary(ChannelData summary) {
        return builder()
                .setSource(summary.channel)
                .setCategory(summary.title)
                .setSummary(summary.tag)
                .setExtra(summary.filter)
                .setType(summary.index)
                .build();
    }

    /**
     * Type is fixed at 16; title, url and the other skipped strings stay empty.
     */
    public static CardInfo2 fromSearchResult(PushNewsArgs searchResult) {
        return builder()
                .setSubtitle(searchResult.subtitle)
                .setDate(searchResult.date)
                .setType(16)
                .setSource(searchResult.channel)
                .build();
    }

    /**
     * Mapped across again: channelId becomes author, title becomes tag and category becomes
     * summary; type stays 0.
     */
    public static CardInfo2 fromFeed(VerticalData feed) {
        return builder()
                .setAuthor(feed.channelId)
                .setTag(feed.title)
                .setSummary(feed.category)
                .build();
    }

    /**
     * createDefault, createErrorPlaceholder and createLoadingPlaceholder each set only the type,
     * to 14, 9999 and 9998; all other fields keep the Builder defaults.
     */
    public static CardInfo2 createDefault() {
        return builder()
                .setType(14)
                .build();
    }

    public static CardInfo2 createErrorPlaceholder() {
        return builder()
                .setType(9999)
                .build();
    }


    public static CardInfo2 createLoadingPlaceholder() {
        return builder()
                .setType(9998)
                .build();
    }

    /**
     * Category is the group name ChannelGroupManager returns for the "g181" key, and that key
     * itself is stored as the summary; type is 33.
     */
    public static CardInfo2 fromAdData(Channel channel) {
        return builder()
                .setSource(channel)
                .setCategory(ChannelGroupManager.getInstance().getGroupName("g181"))
                .setSummary("g181")
                .setType(33)
                .build();
    }

    /**
     * Every field keeps its Builder default, including type 0.
     */
    public static CardInfo2 empty() {
        return builder().build();
    }

    private static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter returns the builder for chaining; build can be called more than once, and each
     * call returns a new CardInfo2.
     */
    static final class Builder {
        private Channel source = new Channel();
        private String title = "";
        private String url = "";
        private String image = "";
        private String subtitle = "";
        private String date = "";
        private String author = "";
        private String tag = "";
        private String category = "";
        private String summary = "";
        private PushMeta extra;
        private boolean pinned;
        private int type = 0;

        private Builder() {
        }

        public Builder setSource(Channel source) {
            this.source = source;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setDate(String date) {
            this.date = date;
            return this;
        }

        public Builder setAuthor(String author) {
            this.author = author;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setExtra(PushMeta extra) {
            this.extra = extra;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public CardInfo2 build() {
            return new CardInfo2(this);
        }
    }
}
