/*
 * Keeps only ArticleCard2 items in each emitted response, editing its items list in place. Unlike
 * AllowedItemFilter, it does not check display types, and it lets an emptied list through without
 * an error.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

/**
 * Filter out other types of cards other than articles.
 */
public class ItemTypeFilter<Response extends ItemList<NewsItem>> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                filterArticles(response);
            }

            private void filterArticles(Response response) throws Exception {
                Iterator<NewsItem> iterator = response.items.iterator();
                while (iterator.hasNext()) {
                    NewsItem newsItem = iterator.next();

                    // A null entry fails instanceof, so it is removed too.
                    if (!(newsItem instanceof ArticleCard2)) {
                        // Iterator removal keeps the loop valid while the list shrinks; the list
                        // must support remove.
                        iterator.remove();
                    }
                }
            }
        });
    }
}
