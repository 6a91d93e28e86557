/*
 * A page of NewsItem list items, with the flag passed on as isRefresh.
 */
package unnamed;

import java.util.List;

/**
 * 资讯列表
 */
public class ItemsPage extends ItemResponse<NewsItem> {
    public ItemsPage(List<NewsItem> items, boolean isRefresh) {
        super(items, isRefresh);
    }
}
