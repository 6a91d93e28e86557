/*
 * Reads and writes the followed-news list through ChannelNewsCache, always with cache type 14 and
 * a fresh Channel. loadFromFile wraps the read in a cold Observable, so the read runs on each
 * subscription, on the subscribing thread or scheduler. saveToFile stores the given items as a new
 * Channel under the same type.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class FollowedFileStore {
    FollowedFileStore() {
    }

    public Observable<ArrayList<NewsItem>> loadFromFile() {
        return Observable.create(new ObservableOnSubscribe<ArrayList<NewsItem>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<NewsItem>> emitter) throws Exception {
                ArrayList<NewsItem> channelNews = readFile(new Channel(), 14);
                if (!emitter.isDisposed()) {
                    // An empty or missing list is reported as an error, not as an empty emission.
                    // A subscriber gets either one non-empty list followed by completion, or a
                    // TaskException2, and nothing at all once disposed.
                    if ((channelNews == null) || (channelNews.isEmpty())) {
                        emitter.onError(new TaskException2("file memory is null"));
                    } else {
                        emitter.onNext(channelNews);
                        emitter.onComplete();
                    }
                }

            }

        });
    }

    public void saveToFile(List<NewsItem> items) {
        // Every save builds a fresh Channel, marked updated, that holds exactly the given
        // items.
        Channel info = new Channel();
        info.markUpdated();
        info.items.addAll(items);
        ChannelNewsCache.saveChannel(info, false, 14);
    }

    /**
     * Kept as a separate protected method so that loadFromFile's read goes through one overridable
     * call.
     */
    protected ArrayList<NewsItem> readFile(Channel channel, int type) {
        return ChannelNewsCache.loadChannelNews(channel, type);
    }
}
