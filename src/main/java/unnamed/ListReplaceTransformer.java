/*
 * Builds a pipeline that checks a feed response's status, drops invalid items, fails if none
 * remain, and then replaces the caller's list with what is left.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class ListReplaceTransformer implements ObservableTransformer<FeedResponse, FeedResponse> {
    private List<NewsItem> items;

    public ListReplaceTransformer(List<NewsItem> items) {
        this.items = items;
    }

    @Override
    public ObservableSource<FeedResponse> apply(Observable<FeedResponse> upstream) {
        // The empty check comes after filtering, so a page whose items are all invalid also
        // errors, and the caller's list is left untouched.
        return upstream.doOnNext(new VideoStatusChecker())
                .doOnNext(new InvalidItemFilter())
                .doOnNext(new EmptyListChecker())
                .doOnNext(new ListReplaceConsumer(items));
    }
}
