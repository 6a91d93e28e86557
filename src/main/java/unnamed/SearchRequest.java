/*
 * Request carrying a news item, a keyword, source and target comment items, and refresh and cache
 * flags. The private constructor means instances come only from Builder, whose values are copied
 * once at build time.
 */
package unnamed;

public class SearchRequest extends SearchRequest2 {
  public NewsItem item;

  public String keyword;

  public CommentItem source;

  public CommentItem target;

  public boolean needRefresh;

  public boolean needCache;

  private SearchRequest(Builder builder) {
    item = builder.item;
    keyword = builder.keyword;
    source = builder.source;
    target = builder.target;
    needRefresh = builder.needRefresh;
    needCache = builder.needCache;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unset fields stay null and both flags default to false. Each setter returns the builder, so
   * calls chain.
   */
  public static final class Builder {
    private NewsItem item;

    private String keyword;

    private CommentItem source;

    private CommentItem target;

    private boolean needRefresh;

    private boolean needCache;

    private Builder() {
    }

    public Builder setItem(NewsItem item) {
      this.item = item;
      return this;
    }

    public Builder setKeyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    public Builder setSource(CommentItem source) {
      this.source = source;
      return this;
    }

    public Builder setTarget(CommentItem target) {
      this.target = target;
      return this;
    }

    public Builder setNeedRefresh(boolean needRefresh) {
      this.needRefresh = needRefresh;
      return this;
    }

    public Builder setNeedCache(boolean needCache) {
      this.needCache = needCache;
      return this;
    }

    /**
     * Each call makes a new request from the current builder values, so one builder can produce
     * several requests.
     */
    public SearchRequest build() {
      return new SearchRequest(this);
    }
  }
}
