/*
 * Adds a public, mutable title string to an item response of NewsItem cards.
 */
package unnamed;

import java.util.List;

public class DiscoveryListResponse extends ItemResponse<NewsItem> {

    public String title;
    public DiscoveryListResponse(List<NewsItem> items, String title, boolean isRefresh) {
        super(items, isRefresh);
        this.title = title;
    }
}
