/*
 * Serves a channel's news from the offline ChannelNewsCache.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;

public class DefaultArticleSource implements ChannelNewsFetcher {

    @Override
    public Observable<ArrayList<NewsItem>> fetchNews(Channel channel, int size) {
        // just runs loadOfflineChannel at call time, not at subscription.
        return Observable.just(ChannelNewsCache.loadOfflineChannel(channel, size));
    }
}
