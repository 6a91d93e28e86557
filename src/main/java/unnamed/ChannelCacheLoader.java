/*
 * Serves a channel's news from the offline cache; Observable.just reads that cache when fetchNews
 * is called, not on subscribe.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ChannelCacheLoader implements ChannelNewsFetcher {

    @Override
    public Observable<ArrayList<NewsItem>> fetchNews(Channel channel, int offset) {
        return Observable.just(ChannelNewsCache.loadOfflineChannel(channel, offset));
    }
}
