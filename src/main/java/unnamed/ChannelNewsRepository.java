package unnamed;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * A local cache of channel news that checks, reads and writes a channel's items for a type.
 * ChannelNewsLoader passes its pageIndex as that type.
 */
public interface ChannelNewsRepository {
    boolean hasCache(Channel channel);

    Observable<ArrayList<NewsItem>> loadCachedNews(Channel channel, int type);

    void saveCache(Channel channel, int type);
}
