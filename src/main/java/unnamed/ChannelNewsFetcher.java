/*
 * A network source of a channel's news list. ChannelNewsLoader passes its pageIndex as the type.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface ChannelNewsFetcher {
    Observable<ArrayList<NewsItem>> fetchNews(Channel channel, int type);
}
