/*
 * Loads the discovery card list from the remote source and keeps the result in the inherited cards
 * list, which the methods here read or change. loadChannelList fetches, passes the response
 * through a UniqueItemTransformer built on cards, then puts a top-tips card at the head of cards
 * and wraps cards with the page title. The last page info is kept in a field, so loadInitial can
 * rebuild the same response later without fetching.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class DiscoveryListPresenter extends BaseCardListManager implements ResponseSource {

    private DiscoveryRemoteSource remoteSource;
    /**
     * Set by each loaded response; it stays null until the first one arrives, which makes
     * loadInitial use an empty title.
     */
    private StringPair pageInfo;

    @Override
    public Observable load(SearchRequest2 request) {
        return loadMoreItems((DiscoveryListRequest) request);
    }

    /**
     * Casts the request, so a SearchRequest2 of any other type fails with a ClassCastException.
     */
    @Override
    public Observable loadMore(SearchRequest2 request) {
        return loadChannelList((DiscoveryListRequest) request);
    }

    /**
     * @param remoteSource  网络请求
     */
    protected DiscoveryListPresenter(DiscoveryRemoteSource remoteSource, CardFinder cardFinder) {
        super(cardFinder);
        this.remoteSource = remoteSource;
    }


    public Observable<DiscoveryListResponse> loadChannelList(final DiscoveryListRequest request) {
        return remoteSource.fetchList(request)
                .compose(new UniqueItemTransformer<>(cards))
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return onListLoaded((FeedResponse) o);
                    }

                    ObservableSource<DiscoveryListResponse> onListLoaded(FeedResponse response) throws Exception {
                        //Add top tips card
                        TopTipsCard topTipsCard = new TopTipsCard();
                        // pageInfo's first value becomes the response title and its second the
                        // top-tips card title; with no page info both are empty strings. The card
                        // is inserted at index 0 of cards on every loaded response.
                        pageInfo = response.getPageInfo();
                        topTipsCard.title = pageInfo != null ? pageInfo.getSecond() : "";
                        cards.add(0, topTipsCard);
                        return Observable.just(new DiscoveryListResponse(cards, pageInfo != null? pageInfo.getFirst():"", false));
                    }
                });
    }

    public Observable<DiscoveryListResponse> loadMoreItems(final DiscoveryListRequest request) {
        return Observable.empty();
    }


    @Override
    public Observable<DiscoveryListResponse> loadInitial() {
        return Observable.just(new DiscoveryListResponse(cards, pageInfo != null? pageInfo.getFirst():"", false));
    }

    @Override
    public Observable<ItemsResult<NewsItem>> load() {
        // When there are no cards, the stream fails with an ErrorException that has an empty
        // message.
        if (!cards.isEmpty()) {
            return Observable.just(new ItemsResult<>(cards));
        } else {
            return Observable.error(new ErrorException(""));
        }
    }
}
