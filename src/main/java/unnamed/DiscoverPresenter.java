/*
 * Feeds the discover list from two sources. fetch reads a cache through NewsListDataSource2, and
 * loadMore makes a network request whose items are also saved to DiscoverNewsCache. On both paths
 * a list that has items ends with a DiscoveryLoadingFinishCard.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Only loadMore and fetch produce items; load and loadInitial emit nothing.
 */
public class DiscoverPresenter implements ItemFetcher2<NewsItem>, ResponseSource {

    private NewsListDataSource2 dataSource;
    private DiscoverChannelRequest remoteRequest;

    @Override
    public Observable load(SearchRequest2 searchRequest) {
        // load goes through loadFromChannel to the request's empty Observable, so a load completes
        // with no page.
        return loadFromChannel((TitleParams) searchRequest);
    }

    @Override
    public Observable loadMore(SearchRequest2 searchRequest) {
        return loadFromNetwork((TitleParams) searchRequest);
    }

    public DiscoverPresenter(NewsListDataSource2 dataSource, DiscoverChannelRequest remoteRequest) {
        this.dataSource = dataSource;
        this.remoteRequest = remoteRequest;
    }

    @Override
    public Observable<PagedItemList<NewsItem>> fetch(FetchRequest fetchRequest) {
        return loadFromLocal();
    }

    protected Observable<PagedItemList<NewsItem>> loadFromLocal() {
        return dataSource.fetchNews().flatMap(
                new Function<List<NewsItem>, ObservableSource<PagedItemList<NewsItem>>>() {
                    @Override
                    public ObservableSource<PagedItemList<NewsItem>> apply(List<NewsItem> items) throws Exception {
                        // Wraps the cached list, with the end card appended, in a single page
                        // whose second argument is false.
                        return Observable.just(new PagedItemList<NewsItem>(appendAd(items), false));
                    }
                }
        );
    }

    public Observable<ItemsPage> loadFromNetwork(TitleParams params) {
        // Each checker runs on the response before the mapping step. If a doOnNext consumer
        // throws, the stream gets onError and the later steps are skipped.
        return remoteRequest.fetchChannel(params)
                .doOnNext(new ResponseErrorChecker<FeedResponse>())
                .doOnNext(new BlankItemFilter<FeedResponse, NewsItem>())
                .doOnNext(new EmptyListChecker2<FeedResponse, NewsItem>())
                .flatMap(new Function<FeedResponse, ObservableSource<ItemsPage>>() {
                    @Override
                    public ObservableSource<ItemsPage> apply(FeedResponse response) throws Exception {
                        List<NewsItem> items = response.getNewsItems();
                        DiscoverNewsCache.getInstance().saveNewsList(items);
                        return Observable.just(new ItemsPage(appendAd(items), false));
                    }
                });
    }

    public Observable<ItemsPage> loadFromChannel(TitleParams params) {
        return remoteRequest.emptyResult();
    }

    @Override
    public Observable<ItemsPage> loadInitial() {
        return Observable.empty();
    }

    /**
     * Adds the card to the given list in place, so the list must be mutable. A null or empty list
     * comes back unchanged, and a list of three items becomes four with the card last.
     */
    private List<NewsItem> appendAd(List<NewsItem> items) {
        if (items != null && !items.isEmpty()) {
            items.add(new DiscoveryLoadingFinishCard());
        }
        return items;
    }

}
