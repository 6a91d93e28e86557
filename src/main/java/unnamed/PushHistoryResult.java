/*
 * Page result of news items with a hasMore flag, plus the NewsEntry from the latest fetch.
 */
package unnamed;

import java.util.List;

public class PushHistoryResult extends BaseListResult<NewsItem> {
    public NewsEntry newsEntry;

    public PushHistoryResult(List<NewsItem> items, boolean hasMore, NewsEntry newsEntry) {
        super(items, hasMore);
        this.newsEntry = newsEntry;
    }
}
