/*
 * Reads a channel's cached news through ChannelNewsCache when the observable is subscribed, and
 * leaves hasCache and saveCache to subclasses. Every failure is a TaskException2, which
 * ChannelNewsLoader.loadFromNetwork turns into an empty page.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public abstract class FileCacheNewsSource implements ChannelNewsRepository {
    @Override
    public Observable<ArrayList<NewsItem>> loadCachedNews(final Channel channel, final int type) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<NewsItem>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<NewsItem>> emitter) throws Exception {
                // A null channel fails at once and never reaches the cache read.
                if (channel == null) {
                    emitter.onError(new TaskException2("channel is null"));
                    return;
                }
                ArrayList<NewsItem> cachedNewsList = ChannelNewsCache.loadChannelNews(channel, type);
                // A subscriber that disposed during the read gets no event.
                if (!emitter.isDisposed()) {
                    // An empty list fails the same way as a missing one.
                    if (cachedNewsList == null || cachedNewsList.isEmpty()) {
                        emitter.onError(new TaskException2("file memory is null"));
                    } else {
                        emitter.onNext(cachedNewsList);
                        emitter.onComplete();
                    }
                }
            }
        });
    }
}
