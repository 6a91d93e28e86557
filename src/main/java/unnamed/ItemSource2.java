/*
 * Serves news items around the card list inherited as cards. fetch reads the file cache and
 * records the resulting list size in loadedCount. load and loadMore request items from the remote
 * fetcher and pass them through helpers bound to cards, then save cards to the file cache and emit
 * a response built on cards. The no-argument load and loadInitial only wrap the current list.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Retrieves NewsItems from a backing cache and a remote source.
 */
public class ItemSource2 extends BaseCardListManager implements ItemFetcher2<NewsItem>, ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>
{
    private FollowedFileStore cacheSource;
    private ItemFetcher remoteSource;
    /**
     * Size of cards right after the last cache load. It is 0 until one completes.
     */
    private int loadedCount;

    public ItemSource2(FollowedFileStore cacheSource, ItemFetcher remoteSource, CardFinder finder)
    {
        super(finder);
        this.cacheSource = cacheSource;
        this.remoteSource = remoteSource;
    }

    @Override
    public Observable<PagedItemList<NewsItem>> fetch(FetchRequest request)
    {
        return loadFromCache();
    }

    protected Observable<PagedItemList<NewsItem>> loadFromCache()
    {
        return cacheSource.loadFromFile()
                .compose(new ListReplacer<>(cards))
                .flatMap(new Function<List<NewsItem>, ObservableSource<PagedItemList<NewsItem>>>()
                {
                    @Override
                    public ObservableSource<PagedItemList<NewsItem>> apply(List<NewsItem> list) throws Exception
                    {
                        // loadedCount is taken from cards, not from the emitted list argument, and
                        // load later compares the list size with it.
                        loadedCount = cards.size();
                        return Observable.just(new PagedItemList<>(cards, false));
                    }
                });
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadMore(SearchRequest2 request)
    {
        // Asks the fetcher for the first items, with no cursor. The doOnNext steps run in the
        // order written on each emitted task. If one throws, RxJava turns it into onError, and the
        // later steps, the cache write and the response are all skipped.
        return remoteSource.loadItems()
                .doOnNext(new ResponseErrorChecker<ItemFetchTask>())
                .doOnNext(new BlankItemFilter<ItemFetchTask, NewsItem>())
                .doOnNext(new StickyCardPromoter<ItemFetchTask, NewsItem>(cards))
                .doOnNext(new EmptyListChecker2<ItemFetchTask, NewsItem>())
                .doOnNext(new ListReplacer2<ItemFetchTask, NewsItem>(cards))
                .flatMap(new Function<PageableListApi<NewsItem>, ObservableSource<ItemResponse<NewsItem>>>()
                {
                    @Override
                    public ObservableSource<ItemResponse<NewsItem>> apply(PageableListApi<NewsItem> api) throws Exception
                    {
                        // The cache is written with cards only after every step in the chain has
                        // passed.
                        cacheSource.saveToFile(cards);
                        return Observable.just(new ItemResponse<>(cards, "", api.hasMore()));
                    }
                });
    }

    @Override
    public Observable<ItemResponse<NewsItem>> load(SearchRequest2 request)
    {
        // Start loading from the last fetched and cached item.
        String cursor;
        // For example, a cache load of 5 cards sets loadedCount to 5. With 5 or more cards, the
        // cursor of the last card is used. With 0 cards, or 3 after removals, the cursor is null
        // and the first items are requested.
        if (cards.size() > 0 && cards.size() >= loadedCount)
        {
            cursor = cards.get(cards.size() - 1).cursor;
        }
        else
        {
            cursor = null;
        }
        return remoteSource.loadItemsAfter(cursor)
                .compose(new StickyCardTransformer<ItemFetchTask, NewsItem>(cards))
                .flatMap(new Function<PageableListApi<NewsItem>, ObservableSource<ItemResponse<NewsItem>>>() {
                    @Override
                    public ObservableSource<ItemResponse<NewsItem>> apply(PageableListApi<NewsItem> response) throws Exception {
                        cacheSource.saveToFile(cards);
                        return Observable.just(new ItemResponse<>(cards, "", response.hasMore()));
                    }

                });
    }

    @Override
    public Observable<ItemsResult<NewsItem>> load()
    {
        // An empty list produces an error carrying ErrorException instead of an empty result.
        return !cards.isEmpty() ?
                Observable.just(new ItemsResult<>(cards)) :
                Observable.<ItemsResult<NewsItem>>error(new ErrorException(""));
    }

    @Override
    public Observable<ItemResponse<NewsItem>> loadInitial()
    {
        return Observable.just(new ItemResponse<>(cards, "", true));
    }
}
