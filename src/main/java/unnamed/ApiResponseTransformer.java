/*
 * Runs a fixed sequence of checks on each emitted feed request, then writes its items into the
 * list given at construction.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class ApiResponseTransformer implements ObservableTransformer<ActivityFeedRequest, ActivityFeedRequest> {
    private List<FeedItem2> items;

    public ApiResponseTransformer(List<FeedItem2> items) {
        this.items = items;
    }

    @Override
    public ObservableSource<ActivityFeedRequest> apply(Observable<ActivityFeedRequest> upstream) {
        // Every step is a doOnNext side effect on the same request, run in order. A throw from any
        // earlier step becomes onError, so ListReplacer2 never touches items for a rejected
        // response.
        return upstream.doOnNext(new ServerErrorChecker())
                .doOnNext(new ResponseErrorChecker<ActivityFeedRequest>())
                .doOnNext(new BlankItemFilter<ActivityFeedRequest, FeedItem2>())
                .doOnNext(new EmptyListChecker2<ActivityFeedRequest, FeedItem2>())
                .doOnNext(new ListReplacer2<>(items));
    }
}
