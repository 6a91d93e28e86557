/*
 * Holds one comment load's result, a total, two paging flags and hot and latest comment lists,
 * assembled through a fluent builder; the private constructor makes builder() the only way to
 * create one.
 */
package unnamed;

import java.util.List;

public class CommentPage {
    public int total;
    public boolean hasMore, hasPrevious;
    public List<CommentItem> hotComments, latestComments;

    /**
     * Values are taken as they stand, so the lists are shared with whatever passed them to the
     * builder.
     */
    private CommentPage(CommentPageBuilder builder) {
        total = builder.total;
        hasMore = builder.hasMore;
        hasPrevious = builder.hasPrevious;
        hotComments = builder.hotComments;
        latestComments = builder.latestComments;
    }

    public static CommentPageBuilder builder() {
        return new CommentPageBuilder();
    }

    /**
     * Unset fields keep Java defaults, total 0, flags false and null lists; an empty build() is
     * what the loadEmpty methods of the legacy and paged sources return.
     */
    public static final class CommentPageBuilder {
        private int total;
        private boolean hasMore;
        private boolean hasPrevious;
        private List<CommentItem> hotComments;
        private List<CommentItem> latestComments;

        private CommentPageBuilder() {
        }

        public CommentPageBuilder setTotal(int total) {
            this.total = total;
            return this;
        }

        public CommentPageBuilder setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
            return this;
        }

        public CommentPageBuilder setHasPrevious(boolean hasPrevious) {
            this.hasPrevious = hasPrevious;
            return this;
        }

        public CommentPageBuilder setHotComments(List<CommentItem> hotComments) {
            this.hotComments = hotComments;
            return this;
        }

        public CommentPageBuilder setLatestComments(List<CommentItem> latestComments) {
            this.latestComments = latestComments;
            return this;
        }

        public CommentPage build() {
            return new CommentPage(this);
        }
    }
}
