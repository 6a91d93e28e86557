/*
 * Loads a channel's article list through ArticleApi and turns each FeedResponse into an
 * ArticleListResult. Both paths start by recording the channel, doc and position with
 * updateChannel, then send the request. The response passes through a transformer bound to the
 * inherited items list and is cached by CacheConsumer. In flatMap the code saves the cache source,
 * restores the cursor and records browsing before it emits the result. The inherited items list is
 * state shared by both paths and carried in every result.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * Loads a channel's articles page by page: refreshItems asks for the newest, loadMoreItems for the next page
 * after the cursor.
 */
public class ArticlePresenter extends ChannelNewsLoader<ExtendedChannel> {
    private ArticleApi api;

    /**
     * Routes to refreshItems, not to loadMoreItems.
     */
    @Override
    public Observable<ArticleListResult> loadMore(ExtendedChannel item) {
        // The refresh loader (ListPresenter2, a TransformedSearchLoader) calls loadMore.
        return refreshItems(item);
    }

    /**
     * Routes to loadMoreItems.
     */
    @Override
    public Observable<ArticleListResult> load(ExtendedChannel item) {
        // The next-page loader (ListPresenter, a TransformedRequestLoader) calls load.
        return loadMoreItems(item);
    }

    ArticlePresenter(ChannelDelegate delegate,
                     ArticleApi api,
                     DefaultArticleSource source,
                     CardFinder finder) {
        super(finder,delegate,source);
        this.api = api;
    }

    public Observable<ArticleListResult> refreshItems(
            final ExtendedChannel item) {
        updateChannel(item.channel, item.docId, item.docTitle, item.position);

        // false sends refresh=1, and the range is always 0 to 30.
        return api.fetchRefresh(item, false)
                .compose(new UniqueItemTransformer<>(items))
                .doOnNext(new CacheConsumer<>(
                        item.channel.channelId,
                        item.channel.fromId,
                        item.docId,
                        item.docTitle))
                .flatMap(new Function<FeedResponse, ObservableSource<ArticleListResult>>() {
                    @Override
                    public ObservableSource<ArticleListResult> apply(
                            FeedResponse response) throws Exception {
                        // These three side effects run once per response, in this order, before
                        // the result is emitted.
                        saveToCache(cacheSource);
                        restoreCursor(response);
                        recordBrowsing(items);

                        // The result wraps the same shared items list, cast to ArrayList, with
                        // refresh set to true and the response's refresh position.
                        return Observable.just(ArticleListResult.builder()
                                .setChannel(channel)
                                .setItems((ArrayList<NewsItem>) items)
                                .setPosition(response.getRefreshPosition())
                                .setRefresh(true)
                                .build());
                    }
                });
    }

    public Observable<ArticleListResult> loadMoreItems(
            final ExtendedChannel item) {
        updateChannel(item.channel, item.docId, item.docTitle, item.position);

        // Asks for 15 items from the current cursor: a cursor of 30 sends cstart 30 and cend 45.
        return api.fetchPage(item,getCursor(), 15)
                .compose(new StickyCardTransformer<>(items))
                .doOnNext(new CacheConsumer<>(
                        item.channel.channelId,
                        item.channel.fromId,
                        item.docId,
                        item.docTitle))
                .flatMap(new Function<FeedResponse, ObservableSource<ArticleListResult>>() {
                    @Override
                    public ObservableSource<ArticleListResult> apply(
                            FeedResponse response) throws Exception {
                        saveToCache(cacheSource);
                        restoreCursor(response);
                        recordBrowsing(items);

                        // Refresh stays at the Builder default of false, and the position comes
                        // from getNextPosition.
                        return Observable.just(ArticleListResult.builder()
                                .setChannel(channel)
                                .setItems((ArrayList<NewsItem>) items)
                                .setPosition(response.getNextPosition())
                                .build());
                    }
                });
    }
}
