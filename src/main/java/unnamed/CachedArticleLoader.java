/*
 * Fetcher that reads a channel's offline news list from ChannelNewsCache and emits it as a single
 * Observable value.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;

public class CachedArticleLoader implements ChannelNewsFetcher {
    @Override
    public Observable<ArrayList<NewsItem>> fetchNews(Channel channel, int currentTimeMs) {
        // The cache is read when fetchNews is called, not on subscription, because Observable.just
        // takes an already computed value.
        ArrayList<NewsItem> docList = ChannelNewsCache.loadOfflineChannel(channel, currentTimeMs);
        return Observable.just(docList);
    }
}
