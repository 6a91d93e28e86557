/*
 * Supplies the card list for an immersive video screen from one of three sources: a related-news
 * request, the cards carried in the request, or a single card. load goes through loadPage to a
 * network request for items 0 to 30, whose result is transformed, filtered and wrapped in an
 * ItemResponse over the shared card list. loadMore uses the request's immersive flag: immersive
 * requests reorder and filter the carried cards locally, and any other request shows only its
 * single card. Every path that succeeds replaces or updates the inherited cards list, which load()
 * and loadInitial() then read back.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

public class ImmersiveVideoDataSource extends BaseCardListManager implements ResponseSource {

    @Override
    public Observable load(SearchRequest2 params) {
        return loadPage((NewsListRequest) params);
    }

    @Override
    public Observable loadMore(SearchRequest2 params) {
        return loadCards((NewsListRequest) params);
    }

    public ImmersiveVideoDataSource(CardFinder dependencyProvider) {
        super(dependencyProvider);
    }

    public Observable<ItemResponse<NewsItem>> loadCards(NewsListRequest params) {
        // Immersive requests come from the list constructor of NewsListRequest, which always sets
        // non-null cards and pinnedCards lists.
        return params.immersive
                ? loadLocalCards(params)
                : showSingleCard(params);
    }

    /**
     * Replaces the whole list with the one card from the request and reports more items available.
     */
    private Observable<ItemResponse<NewsItem>> showSingleCard(NewsListRequest params) {
        cards.clear();
        cards.add(params.card);
        return Observable.just(new ItemResponse<>(cards, true));
    }

    private Observable<ItemResponse<NewsItem>> loadImmersiveList(NewsListRequest params) {
        return requestCards(30, params)
                .compose(new StickyCardTransformer<RelatedNewsApi, NewsItem>(cards))
                .doOnNext(new CardFilter<RelatedNewsApi, NewsItem>(cards))
                .flatMap(new Function<RelatedNewsApi, Observable<ItemResponse<NewsItem>>>() {
                    @Override
                    public Observable<ItemResponse<NewsItem>> apply(RelatedNewsApi result)
                            throws Exception {
                        // The null check guards the wrapping step because a response that is not a
                        // RelatedNewsApi arrives here as null after the cast.
                        return Observable.just(new ItemResponse<NewsItem>(cards,
                                result != null && result.hasMore()));
                    }
                });
    }

    private Observable<RelatedNewsApi> requestCards(final int end,
                                                    final NewsListRequest params) {
        // A null request gives an empty Observable, which completes without ever reaching the
        // flatMap.
        return params == null ? Observable.<RelatedNewsApi>empty()
                : Observable.create(new ObservableOnSubscribe<RelatedNewsApi>() {
            @Override
            public void subscribe(final ObservableEmitter<RelatedNewsApi> emitter) {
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
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }

                }, params.source);
                // The start is fixed at 0, so each call asks for the first end items again rather
                // than a following page.
                api.addParam("cstart", String.valueOf(0));
                api.addParam("cend", String.valueOf(end));
                api.dispatch();
            }
        });
    }

    /**
     * The response wraps the filtered request list itself, and cards gets its own copy of those
     * items; hasMore is false because this path is local only.
     */
    private Observable<ItemResponse<NewsItem>> loadLocalCards(NewsListRequest params) {
        List<NewsItem> items = filterCards(params);
        if (items != null && !items.isEmpty()) {
            cards.clear();
            cards.addAll(items);
            return Observable.just(new ItemResponse<>(items, false));
        } else {
            // An empty result after filtering, such as a request holding only non-article cards,
            // becomes a ServerException.
            return Observable.error(new ServerException("Can't get card list !"));
        }
    }

    /**
     * Mutates params.cards in place and returns that same list.
     */
    private List<NewsItem> filterCards(NewsListRequest params) {
        if (params.cards.isEmpty()) {
            return params.cards;
        } else {
            // Move the pinned cards to the front, in their own order
            if (params.pinnedCards != null && !params.pinnedCards.isEmpty()) {
                int startPos = 0;
                for (NewsItem pinnedCard : params.pinnedCards) {
                    // For each pinned card only the first card with the same docId is moved, and
                    // pinned cards with no match are skipped without advancing startPos. With
                    // cards [A,B,C] and pinned [C,A]: C moves to index 0 giving [C,A,B], then A is
                    // removed and put back at index 1, giving [C,A,B].
                    Iterator<NewsItem> it = params.cards.iterator();
                    while(it.hasNext()) {
                        NewsItem card = it.next();
                        if (card != null && pinnedCard != null && card.docId.equals(pinnedCard.docId)) {
                            it.remove();
                            // The pinned instance is inserted, not the matched one; the break
                            // follows right away so the iterator is not used again after the list
                            // is changed by add.
                            params.cards.add(startPos++, pinnedCard);
                            break;
                        }
                    }
                }
            }
            // Second pass: drops every card that is not an ArticleCard2 and marks the rest for
            // immersive display, with the request's channel name as their recommendation source.
            Iterator<NewsItem> it = params.cards.iterator();
            while (it.hasNext()) {
                NewsItem card = it.next();
                if (!(card instanceof ArticleCard2)) {
                    it.remove();
                    continue;
                }

                card.displayStyle = "immersive";
                ((ArticleCard2)card).recSource = params.channelName;
            }
            return params.cards;
        }
    }

    public Observable<ItemResponse<NewsItem>> loadPage(NewsListRequest params) {
        return loadImmersiveList(params);
    }

    @Override
    public Observable<ItemsResult<NewsItem>> load() {
        // Re-emits the held cards, and signals an ErrorException with an empty message when none
        // are held.
        return !cards.isEmpty() ? Observable.just(new ItemsResult<>(cards))
                : Observable.<ItemsResult<NewsItem>>error(new ErrorException(""));
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        return Observable.just(new ItemResponse<>(cards, false));
    }


}
