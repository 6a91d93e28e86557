/*
 * Loads a channel's news by zipping a local list with a network fetch and merging the two. fetch
 * copies the channel fields out of the request. loadData then pairs the in-memory list, or the
 * cached file when memory is empty, with fetchNews. New network items are put at the front, and
 * when anything changed the list is saved back to the cache. cards is shared state: items points
 * to the same list, load and loadInitial serve it directly, and cursor tracks a paging position
 * within it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ChannelNewsLoader<Request extends ChannelArticleEvent> extends BaseCardListManager implements ChannelPresenterContract<Request> {
    protected ChannelNewsFetcher networkSource;
    protected ChannelNewsRepository cacheSource;
    protected Channel channel;
    protected String channelName;
    protected String channelKey;
    protected int pageIndex;
    /**
     * The same list object as the inherited cards, not a copy, so a change made through either
     * name shows in both.
     */
    protected final List<NewsItem> items = cards;
    /**
     * -1 means unset; getCursor then takes the current list size.
     */
    private int cursor;

    public ChannelNewsLoader(CardFinder cardFinder, ChannelNewsRepository cacheSource, ChannelNewsFetcher networkSource) {
        super(cardFinder);
        this.cacheSource = cacheSource;
        this.networkSource = networkSource;
    }

    @Override
    public Observable<PagedItemList<NewsItem>> fetch(FetchRequest request) {
        // The cast is unchecked, so any other FetchRequest type throws ClassCastException.
        ChannelRequestFactory factory = (ChannelRequestFactory) request;
        // Must run before loadData, because its sources read channel and pageIndex.
        updateChannel(factory.channel, factory.channelName, factory.channelKey, factory.pageIndex);
        return loadData(cacheSource, networkSource);
    }

    protected void updateChannel(Channel channel, String channelName, String channelKey, int index) {
        this.channel = channel;
        this.channelName = channelName;
        this.channelKey = channelKey;
        this.pageIndex = index;
    }

    protected Observable<PagedItemList<NewsItem>> loadData(final ChannelNewsRepository cacheSource, ChannelNewsFetcher networkSource) {
        return io.reactivex.Observable.zip(loadWithFallback(cacheSource), fetchNews(networkSource), new BiFunction<PagedItemList<NewsItem>, List<NewsItem>, PagedItemList<NewsItem>>() {
            @Override
            public PagedItemList<NewsItem> apply(PagedItemList<NewsItem> page, List<NewsItem> networkNews) throws Exception {
                // Fails with TaskException2 only when both the local page and the network result
                // are empty.
                if (page.items.isEmpty() && (networkNews == null || networkNews.isEmpty())) {
                    throw new TaskException2();
                }
                // mergeNews edits page.items in place. When it reports a change, cards takes those
                // items and the result is written to the cache. An empty network result saves
                // nothing.
                if (networkNews != null && !networkNews.isEmpty() && mergeNews(networkNews, page.items)) {
                    cards.clear();
                    cards.addAll(page.items);
                    saveToCache(cacheSource);
                }
                return page;
            }
        });
    }

    private Observable<PagedItemList<NewsItem>> loadWithFallback(final ChannelNewsRepository cacheSource) {
        // Reset on every load, so the next getCursor recomputes from the list size.
        cursor = -1;
        return loadFromMemory(cacheSource).onErrorResumeNext(new Function<Throwable, ObservableSource<PagedItemList<NewsItem>>>() {
            @Override
            public ObservableSource<PagedItemList<NewsItem>> apply(Throwable error) throws Exception {
                // Any failure of the memory read, including the empty-list error, falls back to
                // the cached file.
                return loadFromNetwork(cacheSource);
            }
        });
    }

    protected Observable<PagedItemList<NewsItem>> loadFromMemory(final ChannelNewsRepository cacheSource) {
        // An empty list is reported as an error so that loadWithFallback switches to the cache.
        return cards.isEmpty() ?
                Observable.error(new RetryableTaskException("newslist is empty")) :
                Observable.just(new PagedItemList(cards, cacheSource.hasCache(channel)));
    }

    protected Observable<PagedItemList<NewsItem>> loadFromNetwork(final ChannelNewsRepository cacheSource) {
        // cards is handed to ListReplacer, and the next step copies cards into channel.items, so
        // the channel's own list matches what was loaded.
        return cacheSource.loadCachedNews(channel, pageIndex).compose(new ListReplacer<>(cards)).flatMap(new Function<List<NewsItem>, ObservableSource<PagedItemList<NewsItem>>>() {
            @Override
            public ObservableSource<PagedItemList<NewsItem>> apply(List<NewsItem> cachedNews) throws Exception {
                channel.items.clear();
                channel.items.addAll(cards);
                return Observable.just(new PagedItemList(cards, cacheSource.hasCache(channel)));
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<PagedItemList<NewsItem>>>() {
            @Override
            public ObservableSource<PagedItemList<NewsItem>> apply(Throwable error) throws Exception {
                // A TaskException2, such as the empty-file error from FileCacheNewsSource, becomes
                // an empty page with hasCache false. Other errors pass through unchanged.
                return error instanceof TaskException2 ?
                        Observable.just(new PagedItemList(new ArrayList(), false)) :
                        Observable.error(error);
            }
        });
    }

    private Observable<ArrayList<NewsItem>> fetchNews(ChannelNewsFetcher source) {
        return source.fetchNews(channel, pageIndex);
    }

    // Prepends the network items that are not yet in the list, keeping their order
    private boolean mergeNews(List<NewsItem> networkNews, List<NewsItem> items) {
        boolean isChange = true;
        // An empty list takes every network item, and this always counts as a change.
        if (items.isEmpty()) {
            items.addAll(networkNews);
        } else {
            isChange = false;
            // Walking the network list from its end and inserting each new item at index 0 keeps
            // the network order. Example: with network [a, b, c] and items [b, x], c goes in
            // first, b is skipped and a goes in last, giving [a, c, b, x].
            ListIterator<NewsItem> networkIterator = networkNews.listIterator(networkNews.size());
            while (networkIterator.hasPrevious()) {
                NewsItem item = networkIterator.previous();
                boolean find = false;
                Iterator<NewsItem> cachedIterator = items.iterator();
                while (cachedIterator.hasNext()) {
                    NewsItem cachedItem = cachedIterator.next();
                    // Matches on docId only; null entries in the list are skipped.
                    if (cachedItem != null && TextUtils2.contentEquals(item.docId, cachedItem.docId)) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    items.add(0, item);
                    isChange = true;
                }
            }
        }
        return isChange;
    }

    protected int getCursor() {
        if (cursor == -1) {
            cursor = cards.size();
        }
        return cursor;
    }

    protected void restoreCursor(FeedResponse remaining) {
        // A -1 from the response falls back to the end of the current list.
        cursor = remaining.getNextPosition();
        if (cursor == -1) {
            cursor = cards.size();
        }
    }

    protected void saveToCache(ChannelNewsRepository cacheSource) {
        channel.items.clear();
        channel.items.addAll(cards);
        // channel.items is refreshed and marked updated before the cache write, so the saved
        // channel carries the current list.
        channel.markUpdated();
        cacheSource.saveCache(channel, pageIndex);
    }

    protected void recordBrowsing(List<NewsItem> news) {
        // Preloads only when the experiment flag is on and there is at least one item. A fresh
        // ArrayList of the items is passed.
        if (ExperimentConfig.getInstance().hasContentPreload() && news != null && news.size() != 0) {
            PreloadPool.preloadItems(new ArrayList<>(news));
        }
    }

    @Override
    public Observable<ItemsResult<NewsItem>> load() {
        // Both read paths serve only what is already in cards and fail when it is empty, each with
        // a different exception type.
        return !cards.isEmpty() ?
                Observable.just(new ItemsResult(cards)) :
                Observable.error(new ErrorException(""));
    }

    @Override
    public Observable<ArticleListResult> loadInitial() {
        return cards.isEmpty() ?
                Observable.error(new LegacyException("")) :
                Observable.just(ArticleListResult.builder().setItems((ArrayList) cards).setRefresh(true).build());
    }

}
