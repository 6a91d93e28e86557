/*
 * Reads and writes the channel news cache. loadLocalChannel wraps the cached UGC list in a cold
 * Observable that emits one NewsItem list or an error. saveChannel writes a channel back with a
 * page size.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class ChannelCacheStore {
    ChannelCacheStore() {
    }

    public Observable<ArrayList<NewsItem>> loadLocalChannel(final Channel channel) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<NewsItem>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<NewsItem>> e)
                throws Exception {
                if (channel == null) {
                    e.onError(new ServerException("channel is null"));
                }

                ArrayList<CommentItem4> ugcList = ChannelNewsCache.loadUgcList();
                // If the subscriber disposed while the cache was being read, nothing is emitted.
                if (e.isDisposed()) {
                    return;
                }

                // A null or empty cache becomes an error, so a caller can switch to another source
                // with onErrorResumeNext.
                if (ugcList == null || ugcList.isEmpty()) {
                    e.onError(new TaskException2("file memory is null"));
                } else {
                    ArrayList<NewsItem> newsItems = new ArrayList<>();
                    // Copies each CommentItem4 into a new NewsItem list because the element types
                    // differ.
                    for (CommentItem4 i : ugcList) {
                        newsItems.add(i);
                    }
                    e.onNext(newsItems);
                    e.onComplete();
                }
            }
        });

    }

    public void saveChannel(Channel channel, int pageSize) {
        // A null channel is ignored. The false flag and pageSize go unchanged to ChannelNewsCache.
        if (null != channel) {
            ChannelNewsCache.saveChannel(channel, false, pageSize);
        }
    }

}
