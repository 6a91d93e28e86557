/*
 * Strips list items of unsupported types out of each response as it passes down a stream, changing
 * the response's own list in place.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

/**
 * Observable转换器，用于过滤不需要的Items
 */
public class SupportedItemFilter<Response extends ItemList<NewsItem>>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream
                .doOnNext(new Consumer<Response>() {
                    @Override
                    public void accept(Response itemsResult) throws Exception {
                        filterItems(itemsResult);
                    }

                    // Removal goes through the iterator, the only way to delete during iteration
                    // without a ConcurrentModificationException, so the list must support removal.
                    // Example: [AlbumCard, some other item, PictureList] becomes [AlbumCard,
                    // PictureList].
                    void filterItems(Response items) throws Exception {
                        List<NewsItem> itemList = items.items;
                        Iterator<NewsItem> iterator = itemList.iterator();
                        while (iterator.hasNext()) {
                            NewsItem item = iterator.next();
                            if (!isSupportedItem(item)) {
                                //移除不支持的item
                                iterator.remove();
                            }
                        }
                    }
                });
    }

    /**
     * instanceof also accepts subclasses of the three kept types.
     */
    private boolean isSupportedItem(NewsItem item) {
        return item instanceof AlbumCard || item instanceof DiscoveryLoadingFinishCard
                || item instanceof PictureList;
    }
}
