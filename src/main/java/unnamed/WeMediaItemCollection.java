package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the account cards the followed list loads to the followed list's adapter, as its WeMedia
 * items. Cards that are not followed-account cards, or have no author, are left out.
 */
public class WeMediaItemCollection implements ItemCollection<NewsItem> {
    private final ItemCollection<FeedItem> adapter;

    public WeMediaItemCollection(ItemCollection<FeedItem> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void addItems(List<NewsItem> newItems) {
        List<FeedItem> items = new ArrayList<>();
        if (newItems != null) {
            for (NewsItem card : newItems) {
                if (card instanceof ArticleListCard) {
                    WeMediaItem item = WeMediaItem.fromCard((ArticleListCard) card);
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
        }
        adapter.addItems(items);
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
