package unnamed;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Serves the whole reading history as one page: every load reads the store again, and no further
 * page follows (success is false).
 */
public class ReadingHistorySource implements ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>> {
    private final ReadingHistoryStore store;

    public ReadingHistorySource(ReadingHistoryStore store) {
        this.store = store;
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        return Observable.fromCallable(new Callable<ItemResponse<NewsItem>>() {
            @Override
            public ItemResponse<NewsItem> call() {
                return new ItemResponse<>(store.getItems(), false);
            }
        });
    }

    @Override
    public Observable<ItemResponse<NewsItem>> load(SearchRequest2 request) {
        return loadInitial();
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadMore(SearchRequest2 request) {
        return loadInitial();
    }
}
