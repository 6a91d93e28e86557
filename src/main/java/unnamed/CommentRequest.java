/*
 * Carries the article id and a paging cursor for a comment load, built through a fluent builder
 * with the same private-constructor pattern as CommentPage.
 */
package unnamed;

public class CommentRequest {
    public String articleId;
    public String cursor;

    private CommentRequest(CommentRequestBuilder builder) {
        articleId = builder.articleId;
        cursor = builder.cursor;
    }

    public static CommentRequestBuilder builder() {
        return new CommentRequestBuilder();
    }

    /**
     * Unset values stay null; only the loadMore calls and the rich loadEmpty send the cursor,
     * while the first-page loads use just the article id.
     */
    public static final class CommentRequestBuilder {
        private String articleId;
        private String cursor;

        private CommentRequestBuilder() {
        }

        public CommentRequestBuilder setArticleId(String articleId) {
            this.articleId = articleId;
            return this;
        }

        public CommentRequestBuilder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        public CommentRequest build() {
            return new CommentRequest(this);
        }
    }
}
