/*
 * Feeds related-news cards to the loaders as RxJava Observables by wrapping RelatedNewsApi
 * requests. fetchRange runs one request for a card range and emits the finished api object.
 * refresh asks for range 0 to 30 and loadMore for offset to offset + 30. Each passes the result
 * through a transformer built on the shared cards list, updates offset, and then emits the whole
 * cards list. loadInitial, load() and fetch return the current cards without a request.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RelatedNewsDataSource extends BaseCardListManager implements ItemFetcher2<NewsItem>, ResponseSource {
    /**
     * Start index of the next FeedHeader loadMore; set from the server's offset, or from the card
     * count when the server sends -1.
     */
    private int offset;

    @Override
    public Observable load(SearchRequest2 params) {
        // Given a FeedHeader argument, Java picks the FeedHeader overload of loadMore, so this
        // continues from offset. A params that is not a FeedHeader throws ClassCastException.
        return this.loadMore((FeedHeader) params);
    }

    @Override
    public Observable loadMore(SearchRequest2 params) {
        // This overload starts again from 0 by calling refresh; it does not continue from offset.
        return this.refresh((FeedHeader) params);
    }

    protected RelatedNewsDataSource(CardFinder cardFinder) {
        super(cardFinder);
    }

    public Observable<ItemResponse<NewsItem>> refresh(FeedHeader request) {
        // Sends cstart 0 and cend 30. UniqueItemTransformer is built on this.cards before the
        // response is turned into an ItemResponse.
        return this.fetchRange(0, 30, request).compose(new UniqueItemTransformer(this.cards)).flatMap(new Function<RelatedNewsApi, Observable<ItemResponse<NewsItem>>>() {
            @Override
            public Observable<ItemResponse<NewsItem>> apply(RelatedNewsApi ac) throws Exception {
                return onResponse(ac);
            }

            public Observable<ItemResponse<NewsItem>> onResponse(final RelatedNewsApi ac) throws Exception {
                RelatedNewsDataSource.this.updateOffset(ac);
                // Emits the data source's whole cards list, not only the new items, with hasMore
                // taken from this response.
                return Observable.just(new ItemResponse(RelatedNewsDataSource.this.cards, "", ac.hasMore()));
            }
        });
    }

    public Observable<ItemResponse<NewsItem>> loadMore(FeedHeader request) {
        // The range is offset to offset + 30: offset 40 sends cstart 40 and cend 70.
        return this.fetchRange(this.offset, this.offset + 30, request).compose(new StickyCardTransformer(this.cards)).flatMap(new Function<RelatedNewsApi, ObservableSource<ItemResponse<NewsItem>>>() {
            @Override
            public ObservableSource<ItemResponse<NewsItem>> apply(RelatedNewsApi ac) throws Exception {
                return onResponse(ac);
            }

            public ObservableSource<ItemResponse<NewsItem>> onResponse(final RelatedNewsApi ac) throws Exception {
                RelatedNewsDataSource.this.updateOffset(ac);
                return Observable.just(new ItemResponse(RelatedNewsDataSource.this.cards, "", ac.hasMore()));
            }
        });
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        // Emits the current cards with the flag set to true, without a request.
        return Observable.just(new ItemResponse(this.cards, "", true));
    }

    @Override
    public Observable<ItemsResult<NewsItem>> load() {
        // Fails with ErrorException while no cards are held yet.
        return !this.cards.isEmpty() ? Observable.just(new ItemsResult(this.cards)) : Observable.error(new ErrorException(""));
    }

    private Observable<RelatedNewsApi> fetchRange(final int pos, final int amount, final FeedHeader request) {
        return Observable.create(new ObservableOnSubscribe<RelatedNewsApi>() {
            @Override
            public void subscribe(final ObservableEmitter<RelatedNewsApi> emitter) throws Exception {
                // On finish, the listener emits the request once and then completes. A cancel
                // completes with no value, so refresh and loadMore then emit nothing.
                RelatedNewsApi api = new RelatedNewsApi(new RequestListener() {
                    @Override
                    public void onFinished(RequestResult result) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((RelatedNewsApi) result);
                            emitter.onComplete();
                        }

                    }

                    @Override
                    public void onCancel() {
                        // Disposal is checked only when the listener fires; nothing here cancels
                        // the request.
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }

                    }
                }, request);
                // Both range parameters are added before waitUntilReady, the last step of
                // subscribe.
                api.addParam("cstart", String.valueOf(pos));
                api.addParam("cend", String.valueOf(amount));
                api.waitUntilReady();
            }
        });
    }

    /**
     * With offset 40 from the server, the next loadMore asks for 40 to 70. If the server sends no
     * offset and 25 cards are held, it asks for 25 to 55.
     */
    private void updateOffset(RelatedNewsApi ac) {
        this.offset = ac.getOffset();
        if (this.offset == -1) {
            this.offset = this.cards.size();
        }

    }

    @Override
    public Observable<PagedItemList<NewsItem>> fetch(FetchRequest request) {
        // Returns the current cards with the flag set to false, without a request.
        return Observable.just(new PagedItemList(this.cards, false));
    }
}
