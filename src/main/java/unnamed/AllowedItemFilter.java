/*
 * Filters each emitted response in place. ArticleCard2 items whose displayType is not in
 * allowedIds are removed, and items of any other type stay. A response left with no items turns
 * the stream into an error. The work runs in doOnNext, so downstream receives the same response
 * object with a shorter items list.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filter out articles that are not allowed.
 */
public class AllowedItemFilter<Response extends ItemList<NewsItem>> implements ObservableTransformer<Response, Response>{

    /**
     * Display types (NewsItem.displayType) an ArticleCard2 may have; all other item types are kept.
     */
    private List<Integer> allowedIds;

    /**
     * The list is stored by reference, so later changes to it change which display types pass.
     * Only ArticleCard2 items reach contains, so a null list fails only once such an item appears.
     */
    public AllowedItemFilter(ArrayList list) {
        this.allowedIds = list;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                filterAllowed(response);
            }

            private void filterAllowed(Response response) throws Exception {
                Iterator<NewsItem> iterator = response.items.iterator();
                while (iterator.hasNext()) {
                    NewsItem newsItem = iterator.next();

                    if (newsItem instanceof ArticleCard2) {
                        // contains compares with equals. For example, with allowedIds [1, 3], a
                        // card with displayType 2 is removed and one with displayType 3 is kept.
                        if (!allowedIds.contains(newsItem.displayType)) {
                            // Removing through the iterator lets the list shrink during the loop
                            // without a ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }
                // This check also fires when the server sent no items at all. The ServerException
                // thrown inside doOnNext becomes onError.
                if (response.items.size() == 0) {
                    throw new ServerException("empty list");
                }
            }
        });
    }
}
