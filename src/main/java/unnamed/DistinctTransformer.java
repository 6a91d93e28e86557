package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Drops the later items of a response that repeat the docId of an earlier one.
 */
public class DistinctTransformer<Response extends ItemList<NewsItem>>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                Set<String> ids = new HashSet<>();
                Iterator<NewsItem> iterator = response.items.iterator();
                while (iterator.hasNext()) {
                    NewsItem item = iterator.next();
                    if (item != null && item.docId != null && !ids.add(item.docId)) {
                        iterator.remove();
                    }
                }
            }
        });
    }
}
