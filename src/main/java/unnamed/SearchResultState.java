/*
 * Item list response that also carries channel info. The single-list constructor supplies a new
 * empty Channel, so info is non-null there.
 */
package unnamed;

import java.util.List;

public class SearchResultState extends ItemResponse<NewsItem> {
  public final Channel info;

  public SearchResultState(List<NewsItem> items, String errorMessage, boolean hasMore,
      Channel info) {
    super(items, errorMessage, hasMore);
    this.info = info;
  }

  public SearchResultState(List<NewsItem> items) {
    super(items, true);
    this.info = new Channel();
  }
}
