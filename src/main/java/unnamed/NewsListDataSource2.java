/*
 * Exposes the discover news cache as an Observable list. The cache is read when a subscriber
 * arrives, not when fetchNews is called.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class NewsListDataSource2 {
    /**
     * Package-private, so instances come from the factory in this package.
     */
    NewsListDataSource2() {
    }

    public Observable<List<NewsItem>> fetchNews() {
        return Observable.create(new ObservableOnSubscribe<List<NewsItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NewsItem>> emitter) throws Exception {
                emitter.onNext(DiscoverNewsCache.getInstance().getNewsList());
            }
        });
    }
}
