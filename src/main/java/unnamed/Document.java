package unnamed;

/**
 * What a keyword or channel page loads ("keyword_data"): the keyword, the page url, the user's
 * session and the page's source type, or the keyword or search shown with the document it was
 * opened from.
 */
public class Document extends KeywordContext {
    public String keyword;
    public String token;
    public String subtitle;
    public String pageUrl;
    public String sessionId;
    public String userToken;
    public int sourceType;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Document document = new Document();

        public Builder setKeyword(String keyword) {
            document.keyword = keyword;
            return this;
        }

        public Builder setToken(String token) {
            document.token = token;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            document.subtitle = subtitle;
            return this;
        }

        public Builder setPageUrl(String pageUrl) {
            document.pageUrl = pageUrl;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            document.sessionId = sessionId;
            return this;
        }

        public Builder setUserToken(String userToken) {
            document.userToken = userToken;
            return this;
        }

        public Builder setSourceType(int type) {
            document.sourceType = type;
            return this;
        }

        public Document build() {
            return document;
        }
    }
}
