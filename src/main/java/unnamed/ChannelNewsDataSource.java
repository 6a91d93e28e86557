/*
 * Loads a channel's news list as pages of 30 through an Rx request wrapped around a callback-based
 * FeedResponse, and returns the shared card list inherited from BaseCardListManager. Both paging
 * paths send the same request, then pass the response through a transformer, a card filter and a
 * cache consumer before flattening it into an ItemResponse over that shared list. Each successful
 * response stores the next start offset in nextOffset, so a later page request starts where the
 * previous one ended. load(SearchRequest2) routes to fetchNextPage and loadMore routes to
 * loadFirstPage, so the casts require ListParams.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ChannelNewsDataSource extends BaseCardListManager implements ResponseSource {

    /**
     * Start index for the next page request; set only by updateNextOffset after a response
     * arrives, and starts at 0.
     */
    private int nextOffset;

    @Override
    public Observable load(SearchRequest2 params) {
        return fetchNextPage((ListParams) params);
    }

    @Override
    public Observable loadMore(SearchRequest2 params) {
        return loadFirstPage((ListParams) params);
    }

    public ChannelNewsDataSource(CardFinder dependencyProvider) {
        super(dependencyProvider);
    }

    public Observable<ItemResponse<NewsItem>> loadFirstPage(ListParams params) {
        return fetchFirstPage(params);
    }

    private Observable<ItemResponse<NewsItem>> fetchFirstPage(ListParams params) {
        // Always asks for items 0 to 30, independent of nextOffset.
        return requestChannelNews(0, 30, params.channelId, params.groupFromId)
                .compose(new UniqueItemTransformer<FeedResponse, NewsItem>(cards))
                .doOnNext(new CardFilter<FeedResponse, NewsItem>(cards))
                .doOnNext(new CacheConsumer<NewsItem>(params.channelId, params.channelName, params.channelType, params.groupFromId))
                .flatMap(new Function<FeedResponse, ObservableSource<ItemResponse<NewsItem>>>() {
                    @Override
                    public ObservableSource<ItemResponse<NewsItem>> apply(FeedResponse result)
                            throws Exception {
                        // The offset is recorded before the response is emitted, so any request
                        // issued from a subscriber already sees the new position.
                        updateNextOffset(result);
                        return Observable.just(new ItemResponse<NewsItem>(cards, "",
                                result.hasMore()));
                    }
                });
    }

    /**
     * Turns one dispatched request into an Observable that emits at most one FeedResponse and then
     * completes.
     */
    private Observable<FeedResponse> requestChannelNews(final int start, final int end, final String channelId,
                                                        final String groupids) {
        return Observable.create(new ObservableOnSubscribe<FeedResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<FeedResponse> emitter) throws Exception {
                FeedResponse mChannelDatabase = new FeedResponse(
                        new RequestListener() {
                            @Override
                            public void onFinished(RequestResult result) {
                                // The disposal check stops a late network callback from emitting
                                // into a subscriber that has already gone.
                                if (!emitter.isDisposed()) {
                                    emitter.onNext((FeedResponse) result);
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onCancel() {
                                if (!emitter.isDisposed()) {
                                    emitter.onComplete();
                                }
                            }
                        });
                mChannelDatabase.addParam("cstart", String.valueOf(start));
                mChannelDatabase.addParam("cend", String.valueOf(end));
                mChannelDatabase.addParam("infinite", "true");
                mChannelDatabase.addParam("channel_id", channelId);
                mChannelDatabase.addParam("group_fromid", groupids);
                mChannelDatabase.setApiPath("channel/news-list-for-channel");
                mChannelDatabase.dispatch();
            }
        });
    }

    /**
     * A next position of -1 falls back to the current card count; for example, with 45 cards held
     * the next page asks for cstart 45 and cend 75.
     */
    private void updateNextOffset(FeedResponse result) {
        this.nextOffset = result.getNextPosition();
        if (this.nextOffset == -1) {
            this.nextOffset = cards.size();
        }
    }

    public Observable<ItemResponse<NewsItem>> fetchNextPage(ListParams params) {
        // Requests a 30-item window from the stored offset; with nextOffset 30 this sends cstart
        // 30 and cend 60.
        return requestChannelNews(nextOffset, nextOffset + 30, params.channelId, params.groupFromId)
                .compose(new StickyCardTransformer<FeedResponse, NewsItem>(cards))
                .doOnNext(new CardFilter<FeedResponse, NewsItem>(cards))
                .doOnNext(new CacheConsumer<NewsItem>(params.channelId, params.channelName, params.channelType, params.groupFromId))
                .flatMap(new Function<FeedResponse, ObservableSource<ItemResponse<NewsItem>>>() {
                    @Override
                    public ObservableSource<ItemResponse<NewsItem>> apply(FeedResponse result)
                            throws Exception {
                        updateNextOffset(result);
                        return Observable.just(new ItemResponse<NewsItem>(cards, "",
                                result.hasMore()));
                    }
                });

    }

    @Override
    public Observable<ItemsResult<NewsItem>> load() {
        // Re-emits the cards already held without a network call, and signals an ErrorException
        // with an empty message when none are held.
        return !cards.isEmpty() ? Observable.just(new ItemsResult<>(cards)) : Observable.<ItemsResult<NewsItem>>error(new ErrorException(""));
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        // Always reports more items available, even when the card list is empty.
        return Observable.just(new ItemResponse<>(cards, "", true));
    }

}
