/*
 * Immutable page of NewsItem results for one channel, created through its Builder and returned by
 * ArticlePresenter. The builder collects the channel, items, refresh flag, position and an
 * optional Header2. The constructor copies the header's fields into final fields, or sets them all
 * to null when no header is given. equals compares only the channel, the header decoration, title
 * and subtitle, the cache flag and the inherited success flag.
 */
package unnamed;

import java.util.ArrayList;

public class ArticleListResult extends ItemResponse<NewsItem> {
    public final Channel channel;
    public final boolean fromCache;
    public final int position;
    public final String headerTitle;
    public final String headerSubtitle;
    public final PageConfig headerDecoration;
    /** The city the server located the user in, for the local channel; null when none. */
    public final String locatedCity;
    public final String locatedCityId;

    /**
     * The Builder has no setter for sourceId or fromCache, so results built through it carry null
     * and false for them.
     */
    private ArticleListResult(Builder builder) {
        super(builder.items, builder.sourceId, builder.refresh);
        this.channel = builder.channel;
        this.fromCache = builder.fromCache;
        this.position = builder.position;

        if (builder.header != null) {
            this.headerTitle = builder.header.title;
            this.headerSubtitle = builder.header.subtitle;
            this.headerDecoration = builder.header.decoration;
            this.locatedCity = builder.header.locatedCity;
            this.locatedCityId = builder.header.locatedCityId;
        } else {
            this.headerTitle = null;
            this.headerSubtitle = null;
            this.headerDecoration = null;
            this.locatedCity = null;
            this.locatedCityId = null;
        }
    }

    public static Builder builder() {
        return new Builder();
    }


    public static final class Builder {
        private Channel channel;
        private boolean refresh;
        private ArrayList<NewsItem> items;
        private boolean fromCache;
        private String sourceId;

        /**
         * Stays -1 when setPosition is never called.
         */
        private int position = -1;
        private Header2 header;

        private Builder() {
        }

        public Builder setChannel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder setItems(ArrayList<NewsItem> items) {
            this.items = items;
            return this;
        }

        public Builder setRefresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public Builder setHeader(Header2 header) {
            this.header = header;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /**
         * A null items list is replaced by an empty one, so the superclass constructor gets a
         * list.
         */
        public ArticleListResult build() {
            if (items == null) {
                items = new ArrayList<>();
            }

            return new ArticleListResult(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        // The type check comes before the identity test, so a null argument returns false.
        if (o instanceof ArticleListResult) {
            if (this == o) return true;
            ArticleListResult o2 = (ArticleListResult) o;

            // A null field matches only null on the other. Items and position are never compared.
            return fieldEquals(channel, o2.channel)
                    && fieldEquals(headerDecoration, o2.headerDecoration)
                    && fieldEquals(headerTitle, o2.headerTitle)
                    && fieldEquals(headerSubtitle, o2.headerSubtitle)
                    && fromCache == o2.fromCache
                    && success == o2.success;
        }
        return false;
    }

    /**
     * When the first value is non-null, the comparison uses that value's own equals.
     */
    private static boolean fieldEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Optional header data. Any field may be null, and each one is copied unchanged into the
     * result.
     */
    public static class Header2{
        public String title;
        public String subtitle;
        public PageConfig decoration;
        public String locatedCity;
        public String locatedCityId;
    }
}
