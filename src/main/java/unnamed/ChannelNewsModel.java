/*
 * Loads a channel's news into the inherited shared `cards` list and wraps it in
 * `ArticleListResult`s. The first-page and next-page calls go through `NewsListRequestFactory`.
 * Each response updates `offset` to the current list size, so the next paging request starts where
 * the list ends. `loadInitial` and `load` only replay `cards` and fail when it is empty.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class ChannelNewsModel extends BaseCardListManager implements ItemFetcher2<NewsItem>, ResponseSource {
    /**
     * Position of the next page in the server's list, written after each response; it starts at 0.
     */
    private int offset;
    private NewsListRequestFactory requestFactory;

    @Override
    public Observable<?> load(SearchRequest2 request) {
        // The first-load entry point is wired to `loadNextPage` and the load-more entry point to
        // `loadFirstPage`; both casts require a `CardInfo`.
        return loadNextPage((CardInfo) request);
    }

    @Override
    public Observable<?> loadMore(SearchRequest2 request) {
        return loadFirstPage((CardInfo) request);
    }

    protected ChannelNewsModel(NewsListRequestFactory requestFactory, CardFinder cardFinder) {
        super(cardFinder);
        this.requestFactory = requestFactory;
    }

    @Override
    public Observable<PagedItemList<NewsItem>> fetch(FetchRequest request) {
        return Observable.empty();
    }

    public Observable<ArticleListResult> loadFirstPage(final CardInfo item) {
        final Channel channel = item.info;
        // Requests the first 30 items, with `refresh` set to 1 because `coldLoad` is false.
        return requestFactory.fetchNews(item, false)
                .compose(new ListReplaceTransformer(cards))
                .doOnNext(new CardFilter<FeedResponse, NewsItem>(cards))
                .flatMap(new Function<FeedResponse, ObservableSource<ArticleListResult>>() {

                    @Override
                    public ObservableSource<ArticleListResult> apply(FeedResponse feedResponse) throws Exception {
                        // Example: a first page that leaves 30 cards sets `offset` to 30, so the
                        // next page asks for items 30 to 45.
                        offset = cards.size();
                        return Observable.just(ArticleListResult.builder().setChannel(channel)
                                .setItems((ArrayList<NewsItem>) feedResponse.getItems())
                                .setItems((ArrayList<NewsItem>) cards).build());
                    }
                });
    }

    public Observable<ArticleListResult> loadNextPage(CardInfo item) {
        final Channel channel = item.info;
        // Pages of 15 starting at `offset`; if two pages are in flight at once, both read the same
        // `offset`.
        return requestFactory.fetchNewsPage(item, offset, 15)
                .compose(new ListMergeTransformer(cards))
                .doOnNext(new CardFilter<FeedResponse, NewsItem>(cards))
                .flatMap(new Function<FeedResponse, ObservableSource<ArticleListResult>>() {

                    @Override
                    public ObservableSource<ArticleListResult> apply(FeedResponse feedResponse) throws Exception {
                        offset = cards.size();
                        return Observable.just(ArticleListResult.builder().setChannel(channel)
                                .setItems((ArrayList<NewsItem>) feedResponse.getItems())
                                .setItems((ArrayList<NewsItem>) cards).build());
                    }
                });
    }

    @Override
    public Observable<ArticleListResult> loadInitial() {
        if (cards.isEmpty()) {
            return Observable.error(new LegacyException(""));
        }
        // Marks the replay as a refresh so the consumer shows it as a full list.
        return Observable.just(ArticleListResult.builder()
                        .setItems((ArrayList<NewsItem>) cards).setRefresh(true).build());
    }

    @Override
    public Observable<ItemsResult<NewsItem>> load() {
        if (!cards.isEmpty()) {
            return Observable.just(new ItemsResult<NewsItem>(cards));
        }
        return Observable.error(new ErrorException(""));
    }
}
