package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * loadMore and refresh cast their argument to ExtendedChannel. Any other SearchRequest2 throws
 * ClassCastException.
 */
public class ArticlePresenter extends ChannelNewsLoader<ExtendedChannel> {
    private ArticleApi api;

    @Override
    public Observable loadMore(SearchRequest2 item) {
        return loadMoreItems((ExtendedChannel)item);
    }

    @Override
    public Observable refresh(SearchRequest2 item) {
        return refreshItems((ExtendedChannel)item);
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
        // Channel state is updated before the request is built, so later steps see this item's
        // channel.
        updateChannel(item.channelId, item.showRefresh, item.showFooter, item.source);

        // push is false, so the request is sent with refresh=1 and asks for items 0 to 30.
        return api.fetchRefresh(item, false)
                .compose(new UniqueItemTransformer<>(items))
                .doOnNext(new CacheConsumer<>(
                        item.channelId.channelId,
                        item.channelId.fromId,
                        item.showRefresh,
                        item.showFooter))
                .flatMap(new Function<FeedResponse, ObservableSource<ArticleListResult>>() {
                    @Override
                    public ObservableSource<ArticleListResult> apply(
                            FeedResponse response) throws Exception {
                        // Order matters: cache is saved and the cursor is restored from this
                        // response before browsing is recorded and the result is built.
                        saveToCache(cacheSource);
                        restoreCursor(response);
                        recordBrowsing(items);

                        // Marked as a refresh; the position comes from the response's refresh
                        // position.
                        return Observable.just(ArticleListResult.builder()
                                .setChannel(channel)
                                .setItems(items)
                                .setPosition(response.getRefreshPosition())
                                .setRefresh(true)
                                .build());
                    }
                });
    }

    public Observable<ArticleListResult> loadMoreItems(
            final ExtendedChannel item) {
        updateChannel(item.channelId, item.showRefresh, item.showFooter, item.source);

        // Asks for 15 items from the current cursor. Example: cursor 30 sends cstart=30 and
        // cend=45.
        return api.fetchPage(item,getCursor(), 15)
                .compose(new StickyCardTransformer<>(items))
                .doOnNext(new CacheConsumer<>(
                        item.channelId.channelId,
                        item.channelId.fromId,
                        item.showRefresh,
                        item.showFooter))
                .flatMap(new Function<FeedResponse, ObservableSource<ArticleListResult>>() {
                    @Override
                    public ObservableSource<ArticleListResult> apply(
                            FeedResponse response) throws Exception {
                        saveToCache(cacheSource);
                        restoreCursor(response);
                        recordBrowsing(items);

                        // refresh is left false, so this result reads as a page append.
                        return Observable.just(ArticleListResult.builder()
                                .setChannel(channel)
                                .setItems(items)
                                .setPosition(response.getNextPosition())
                                .build());
                    }
                });
    }
}
