/*
 * Loads a channel's news feed in pages. Each load first updates the inherited channel state, then
 * asks ChannelRequester for a page and passes the response through an item transformer bound to
 * the inherited items list and a cache consumer keyed by channel ids. For each response it saves
 * the cache, restores the paging cursor and records browsing, then emits one ArticleListResult
 * built from that same shared items list. The first page always starts at offset 0 and is marked
 * as a refresh; later pages start at the inherited cursor.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class ChannelModel extends ChannelNewsLoader<ChannelArguments> {

    /**
     * Source of the first-page and next-page request Observables, set once in the constructor.
     */
    private ChannelRequester requester;

    /**
     * The finder, checker and cache loader go to the base loader in a different order from this
     * constructor's parameters.
     */
    public ChannelModel(PopularNewsRefreshChecker checker,
                     ChannelRequester requester,
                     ChannelCacheLoader cacheLoader,
                     CardFinder finder) {
        super(finder, checker, cacheLoader);
        this.requester = requester;
    }

    /**
     * updateChannel runs as soon as this method is called, while the network request starts only
     * when the returned Observable is subscribed, because ChannelRequester builds it with
     * Observable.create.
     */
    public Observable<ArticleListResult> loadFirstPage(final ChannelArguments arguments) {
        updateChannel(arguments.channel, arguments.channelName, arguments.channelKey, arguments.position);
        // Passing false for hasPopularNews sends refresh=1 with the fixed window cstart=0,
        // cend=30.
        return requester.requestFirstPage(arguments, false)
                .compose(new UniqueItemTransformer<FeedResponse, NewsItem>(items))
                .doOnNext(new CacheConsumer<>(arguments.channel.channelId,
                        arguments.channel.fromId,
                        arguments.channelName,
                        arguments.channelKey))
                .flatMap(new Function<FeedResponse, ObservableSource<ArticleListResult>>() {
                    @Override
                    public ObservableSource<ArticleListResult> apply(FeedResponse response)
                            throws Exception {
                        // For each response, cache saving, cursor restore and browsing record run
                        // in this order before the result reads the shared items list; the result
                        // always marks a refresh and carries the response position.
                        saveToCache(cacheSource);
                        restoreCursor(response);
                        recordBrowsing(items);
                        ArticleListResult result = ArticleListResult.builder()
                                .setChannel(channel)
                                .setItems((ArrayList<NewsItem>) items)
                                .setRefresh(true)
                                .setPosition(response.getPosition())
                                .build();
                        return Observable.just(result);
                    }
                });
    }

    @Override
    public Observable loadMore(ChannelArguments request) {
        // The refresh loader (TransformedSearchLoader) calls loadMore: it gets the first page.
        return loadFirstPage(request);
    }

    @Override
    public Observable load(ChannelArguments searchRequest) {
        // The next-page loader (TransformedRequestLoader) calls load.
        return loadMorePage(searchRequest);
    }

    /**
     * The next page starts at the inherited cursor and asks for 15 items: a cursor of 30 sends
     * cstart=30, cend=45.
     */
    public Observable<ArticleListResult> loadMorePage(final ChannelArguments arguments) {
        updateChannel(arguments.channel,
                arguments.channelName,
                arguments.channelKey,
                arguments.position);

        // StickyCardTransformer takes the place of the first page's UniqueItemTransformer, still
        // bound to the same items list.
        return requester.requestPage(arguments, getCursor(), 15)
                .compose(new StickyCardTransformer<FeedResponse, NewsItem>(items))
                .doOnNext(new CacheConsumer<>(arguments.channel.channelId,
                        arguments.channel.fromId,
                        arguments.channelName,
                        arguments.channelKey))
                .flatMap(new Function<FeedResponse, ObservableSource<ArticleListResult>>() {
                    @Override
                    public ObservableSource<ArticleListResult> apply(FeedResponse response)
                            throws Exception {
                        // Same post-response steps as the first page, but the refresh flag comes
                        // from the response and no position is set.
                        saveToCache(cacheSource);
                        restoreCursor(response);
                        recordBrowsing(items);
                        ArticleListResult result = ArticleListResult.builder()
                                .setChannel(channel)
                                .setItems((ArrayList<NewsItem>) items)
                                .setRefresh(response.isRefresh())
                                .build();
                        return Observable.just(result);
                    }
                });
    }

}
