/*
 * Serves UGC items from the cards list held by the base class and fetches more through ListLoader.
 * loadInitial and the no-argument load emit the current cards once, or an error when the list is
 * empty. load with page parameters always completes with no item. loadMore requests a page with
 * isRefresh false, composes UniqueItemTransformer with the cards, runs CacheConsumer on each
 * response, and emits the card list rather than the fetched response.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class UGCRepository extends BaseCardListManager implements ResponseSource<NewsItem, VerticalPageParams, ItemResponse<NewsItem>> {

    private ListLoader listLoader;

    public UGCRepository(ListLoader listLoader, CardFinder cardFinder){
        super(cardFinder);
        this.listLoader = listLoader;
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        // An empty list gives an error with LegacyException here, while the no-argument load uses
        // ErrorException.
        if(cards.isEmpty()) {
            return Observable.error(new LegacyException(""));
        }
        return Observable.just(new ItemResponse<NewsItem>(cards, false));
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadMore(VerticalPageParams pageParams){
        // ListLoader completes with no item on cancel, so flatMap then never runs and loadMore
        // completes empty. For a finished request, exactly one ItemResponse follows.
        return listLoader.loadList(pageParams.group, pageParams.id, pageParams.specific, false).compose(new UniqueItemTransformer<FeedResponse, NewsItem>(cards)).doOnNext(new CacheConsumer<FeedResponse>(pageParams.group, pageParams.group)).flatMap(new Function<FeedResponse, ObservableSource<ItemResponse<NewsItem>>>() {
            @Override
            public ObservableSource<ItemResponse<NewsItem>> apply(FeedResponse feedResponse) throws Exception {
                // The FeedResponse is ignored; the emitted response wraps the cards list as it
                // stands when this runs, after the transformer and CacheConsumer have seen that
                // response.
                return Observable.just(new ItemResponse<NewsItem>(cards, "", false));
            }
        });
    }

    @Override
    public Observable<ItemResponse<NewsItem>> load(VerticalPageParams pageParams) {
        return Observable.empty();
    }

    @Override
    public Observable<ItemsResult<NewsItem>> load() {
        // Errors with ErrorException when there are no cards.
        if(!cards.isEmpty()) {
            return Observable.just(new ItemsResult<NewsItem>(cards));
        }
        return Observable.error(new ErrorException(""));
    }
}
