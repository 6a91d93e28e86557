/*
 * Page result for the news list: items, hasMore and the page timestamp.
 */
package unnamed;

import java.util.List;

public class NewsListResult extends ItemResponse<FeedItem2> {

    public final long timestamp;

    public NewsListResult(List<FeedItem2> items, boolean hasMore, long timestamp) {
        super(items, hasMore);
        this.timestamp = timestamp;
    }
}
