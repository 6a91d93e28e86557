/*
 * Generic response pipeline for any pageable list request of identifiable items: it checks the
 * response, then adds its items to a shared list.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class NewsListTransformer<NewsListApi extends PageableListApi<UniqueItem>, UniqueItem extends Identifiable> implements ObservableTransformer<NewsListApi, NewsListApi> {
    private List<UniqueItem> items;

    public NewsListTransformer(List<UniqueItem> items) {
        this.items = items;
    }

    @Override
    public ObservableSource<NewsListApi> apply(Observable<NewsListApi> upstream) {
        // Steps run in order as doOnNext side effects on the same request. An exception in any
        // check becomes onError, and ListAccumulator then does not run for that response.
        return upstream.doOnNext(new ResponseErrorChecker<NewsListApi>())
                .doOnNext(new BlankItemFilter<NewsListApi, UniqueItem>())
                .doOnNext(new EmptyListChecker2<NewsListApi, UniqueItem>())
                .doOnNext(new ListAccumulator<>(items));
    }
}
