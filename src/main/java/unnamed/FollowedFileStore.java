package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class FollowedFileStore {
    FollowedFileStore() {
    }

    /**
     * An empty or missing cache arrives as onError, not as an empty list, so subscribers must
     * handle the error. Nothing is emitted after disposal.
     */
    public Observable<ArrayList<FeedItem>> loadFromFile() {
        return Observable.create(new ObservableOnSubscribe<ArrayList<FeedItem>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<FeedItem>> emitter) throws Exception {
                // Type 14 matches the one saveToFile writes with, so changing one means changing
                // the other.
                ArrayList<FeedItem> channelNews = readFile(new ChannelInfo(), 14);
                if (!emitter.isDisposed()) {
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

    public void saveToFile(List<FeedItem> items) {
        // Every save builds a fresh ChannelInfo, marked updated, that holds exactly the given
        // items.
        ChannelInfo info = new ChannelInfo();
        info.markUpdated();
        info.items.addAll(items);
        ArticleManager.saveChannel(info, false, 14);
    }

    protected ArrayList<FeedItem> readFile(ChannelInfo channel, int type) {
        return ArticleManager.loadChannelNews(channel, type);
    }
}
