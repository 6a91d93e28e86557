/*
 * Pairs a page of NewsItem entries with the Channel they belong to. Callers take a
 * FeedRequestBuilder from newBuilder, set the channel, the item list and the flag in any order,
 * and call build. The constructor splits the builder's values between this class and its
 * PagedItemList superclass.
 */
package unnamed;

import java.util.ArrayList;

public class FeedItemResponse extends PagedItemList<NewsItem> {

    public final Channel channel;

    public static FeedItemResponse.FeedRequestBuilder newBuilder() {
        return new FeedItemResponse.FeedRequestBuilder();
    }

    /**
     * The setters store references only. If a value is never set when build runs, items stays
     * null, info stays null and enabled stays false.
     */
    public static final class FeedRequestBuilder {
        private Channel info;
        private boolean enabled;
        private ArrayList<NewsItem> items;

        private FeedRequestBuilder() {
        }

        public FeedItemResponse.FeedRequestBuilder setInfo(Channel info) {
            this.info = info;
            return this;
        }

        public FeedItemResponse.FeedRequestBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public FeedItemResponse.FeedRequestBuilder setItems(ArrayList<NewsItem> items) {
            this.items = items;
            return this;
        }

        public FeedItemResponse build() {
            return new FeedItemResponse(this);
        }
    }

    /**
     * The builder's items and flag go to PagedItemList, and its info becomes channel. Changing
     * the builder after build does not change channel.
     */
    public FeedItemResponse(FeedItemResponse.FeedRequestBuilder builder) {
        super(builder.items, builder.enabled);
        this.channel = builder.info;
    }
}
