/*
 * Loads feed pages from NewsListApi and turns each response into an ArticleListResult: loadMore
 * for a first page and load for the next. Both first point the shared state at the request's
 * channel with updateChannel. They then filter the response against the shared items list, cache
 * it through CacheConsumer, save it, move the cursor and record browsing. They share inherited
 * state (items, channel, cacheSource and the cursor read by getCursor), so load continues from
 * whatever an earlier call left there.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class FeedUseCase extends ChannelNewsLoader<FeedRequest> {

    private NewsListApi dataSource;

    public FeedUseCase(ArticleFetchPolicy policy, NewsListApi dataSource, CachedArticleLoader networkSource, CardFinder finder) {
        super(finder, policy, networkSource);
        this.dataSource = dataSource;
        // networkSource is an inherited field; it is assigned here as well as passed to super.
        this.networkSource = networkSource;
    }

    /**
     * First page: items are deduplicated, the channel header is filled, and the result is flagged
     * as a refresh. The refresh loader (TransformedSearchLoader) reaches it as loadMore.
     */
    @Override
    public Observable<ArticleListResult> loadMore(FeedRequest request) {
        // updateChannel runs when loadMore is called, not when the returned observable is
        // subscribed.
        updateChannel(request.channel, request.docId, request.docTitle, request.position);
        // UniqueItemTransformer receives the current items list object, the same one the result is
        // later built from.
        return dataSource.fetchNewsList(request, false)
                .compose(new UniqueItemTransformer<FeedResponse, NewsItem>(items))
                .doOnNext(new CacheConsumer<>(request.channel.channelId, request.channel.fromId, request.docId, request.docTitle))
                .flatMap(new Function<FeedResponse, ObservableSource<ArticleListResult>>() {
                    @Override
                    public ObservableSource<ArticleListResult> apply(FeedResponse response) throws Exception {
                        // A header is built only on this path; load returns no header.
                        ArticleListResult.Header2 header2 = new ArticleListResult.Header2();
                        dataSource.updateChannel(response, channel);
                        dataSource.fillResult(response, channel, header2);
                        // Saving, the cursor update and the browsing record all run on each
                        // emitted response before the result is built.
                        saveToCache(cacheSource);
                        restoreCursor(response);
                        recordBrowsing(items);
                        // The cast of items to ArrayList throws a ClassCastException, ending the
                        // stream with an error, if the inherited list is another List type. This
                        // path sets refresh true and takes getPosition, whereas load sets no
                        // refresh and takes getNextPosition.
                        return Observable.just(ArticleListResult.builder()
                                .setChannel(channel)
                                .setHeader(header2)
                                .setItems((ArrayList<NewsItem>) items)
                                .setPosition(response.getPosition())
                                .setRefresh(true)
                                .build());
                    }
                });
    }

    /**
     * Next page: asks for 15 items after the current cursor, builds no header and does not flag
     * the result as a refresh. The next-page loader (TransformedRequestLoader) reaches it as load.
     */
    @Override
    public Observable<ArticleListResult> load(FeedRequest request) {
        // Same channel update as in loadMore; it also runs when load is called rather than on
        // subscription.
        updateChannel(request.channel, request.docId, request.docTitle, request.position);
        // getCursor is read here, at call time, so it reflects the last restoreCursor that
        // finished before this call.
        return dataSource.fetchNewsList(request, getCursor(), 15)
                .compose(new StickyCardTransformer<FeedResponse, NewsItem>(items))
                .doOnNext(new CacheConsumer<>(request.channel.channelId, request.channel.fromId, request.docId, request.docTitle))
                .flatMap(new Function<FeedResponse, ObservableSource<ArticleListResult>>() {
                    @Override
                    public ObservableSource<ArticleListResult> apply(FeedResponse response) throws Exception {
                        // Unlike loadMore, this path does not update the channel from the response
                        // and fills no header.
                        saveToCache(cacheSource);
                        restoreCursor(response);
                        recordBrowsing(items);
                        // refresh is left at the builder default, and the position is the
                        // response's next position.
                        return Observable.just(ArticleListResult.builder()
                                .setChannel(channel)
                                .setItems((ArrayList<NewsItem>) items)
                                .setPosition(response.getNextPosition())
                                .build());
                    }
                });
    }
}
