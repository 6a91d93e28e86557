/*
 * Serves a related-card feed as reactive streams over the inherited shared `cards` list.
 * `loadFromServer` sends one related-news request per subscription, passes the response through
 * the sticky-card and filter stages, and reports `cards` with the response's has-more flag.
 * `loadFromPage` merges a page's playing and video lists in place and appends the result to
 * `cards`. `loadInitial` and `load` only replay what `cards` already holds, so they rely on an
 * earlier load having filled it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CardListModel extends BaseCardListManager implements ItemFetcher2<NewsItem>, ResponseSource {

    @Override
    public Observable<?> load(SearchRequest2 request) {
        // Routes the first load to the network path; the cast requires callers to pass a
        // `FeedPage`.
        return loadFromServer((FeedPage) request);
    }

    @Override
    public Observable<?> loadMore(SearchRequest2 request) {
        // Routes paging to the local merge of an already delivered `FeedPage` rather than to a
        // network call.
        return loadFromPage((FeedPage) request);
    }

    protected CardListModel(CardFinder cardFinder) {
        super(cardFinder);
    }

    @Override
    public Observable<PagedItemList<NewsItem>> fetch(FetchRequest request) {
        // Emits nothing and completes at once, so subscribers to this entry point get no list.
        return Observable.empty();
    }

    public Observable<ItemResponse<NewsItem>> loadFromPage(FeedPage feedPage) {
        // An empty merge result, or a null `playingList` when `videosList` is empty, becomes an
        // error, and `cards` stays untouched.
        List<NewsItem> cs = mergeCards(feedPage);
        if (cs != null && !cs.isEmpty()) {
            cards.addAll(cs);
            // Has-more is always reported as true here; only the server path reads it from a
            // response.
            return Observable.just(new ItemResponse<>(cards, true));
        } else {
            return Observable.error(new ServerException("Can't get card list !"));
        }
    }

    /**
     * Mutates feedPage.videosList in place.
     */
    private List<NewsItem> mergeCards(FeedPage feedPage) {
        // With no videos, the playing list is returned as is, skipping both the reordering and the
        // type filter below.
        if (feedPage.videosList.isEmpty()) {
            return feedPage.playingList;
        }
        if (!feedPage.playingList.isEmpty()) {
            List<NewsItem> tempNews = new ArrayList<>();
            // Each playing item replaces only the first video with the same `docId`, because of
            // the `break`. Playing items with no match are dropped. Example: videos [A, B, C] and
            // playing [C', X] where C' matches C gives [C', A, B].
            for (NewsItem extraNews : feedPage.playingList) {
                Iterator<NewsItem> iterator = feedPage.videosList.iterator();
                while (iterator.hasNext()) {
                    NewsItem newsItem = iterator.next();
                    // Null entries are skipped when matching but are still removed by the type
                    // filter below, since `null instanceof` is false.
                    if (newsItem != null && newsItem.docId.equals(extraNews.docId)) {
                        iterator.remove();
                        tempNews.add(extraNews);
                        break;
                    }
                }
            }
            // Matched playing items are put at the front, in playing-list order.
            feedPage.videosList.addAll(0, tempNews);
        }
        for (Iterator<NewsItem> iterator = feedPage.videosList.iterator(); iterator.hasNext(); ) {
            NewsItem next = iterator.next();
            // Only `ArticleCard2` entries are kept, and each one is switched to the immersive
            // full-screen display mode.
            if (!(next instanceof ArticleCard2)) {
                iterator.remove();
            } else {
                next.displayMode = "full_screen_immersive";
            }
        }
        return feedPage.videosList;
    }

    /**
     * A null page yields an empty stream, so `loadFromServer` completes without emitting. A
     * cancelled request completes without a value, and callbacks are ignored once the subscriber
     * has disposed.
     */
    private Observable<RelatedNewsApi> fetchRelated(final int limit, final FeedPage page) {
        return page == null ? Observable.<RelatedNewsApi>empty() : Observable.create(new ObservableOnSubscribe<RelatedNewsApi>() {
            @Override
            public void subscribe(final ObservableEmitter<RelatedNewsApi> emitter) throws Exception {
                RequestListener requestListener = new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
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
                };
                RelatedNewsApi relatedNewsApi = new RelatedNewsApi(requestListener, page.header);
                // Asks for items 0 through `limit`; `loadFromServer` passes 30.
                relatedNewsApi.addParam("cstart", String.valueOf(0));
                relatedNewsApi.addParam("cend", String.valueOf(limit));
                relatedNewsApi.send();
            }
        });
    }

    public Observable<ItemResponse<NewsItem>> loadFromServer(FeedPage feedPage) {
        // Both the transformer and the filter get the same `cards` list, so any changes they make
        // show in the `ItemResponse` built below.
        return fetchRelated(30, feedPage).compose(new StickyCardTransformer<RelatedNewsApi, NewsItem>(cards))
                .doOnNext(new CardFilter<RelatedNewsApi, NewsItem>(cards))
                .flatMap(new Function<RelatedNewsApi, Observable<ItemResponse<NewsItem>>>() {
                    @Override
                    public Observable<ItemResponse<NewsItem>> apply(RelatedNewsApi relatedNewsApi) throws Exception {
                        return Observable.just(new ItemResponse<>(cards, relatedNewsApi != null && relatedNewsApi.hasMore()));
                    }
                });
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial() {
        // Fails when nothing has been loaded yet, so callers can fall back to a fresh load.
        if (cards.isEmpty()) {
            return Observable.error(new LegacyException(""));
        }
        return Observable.just(new ItemResponse<>(cards, true));
    }

    @Override
    public Observable<ItemsResult<NewsItem>> load() {
        if (hasData()) {
            return Observable.just(new ItemsResult<NewsItem>(cards));
        }
        return Observable.error(new ErrorException(""));
    }
}
