/*
 * Wraps a stream so that it ends when the lifecycle reaches untilEvent, or DESTROY when untilEvent
 * is null.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class LifecycleTransformer<T> implements ObservableTransformer<T, T> {
    private Observable<LifecycleEvent> lifecycle;
    private LifecycleEvent untilEvent;

    public LifecycleTransformer(Observable<LifecycleEvent> lifecycle, LifecycleEvent untilEvent) {
        this.lifecycle = lifecycle;
        this.untilEvent = untilEvent;
        lifecycle.share();
    }

    @Override
    public ObservableSource<T> apply(Observable<T> other) {
        // takeUntil disposes the upstream and passes the CancelException from isStopEvent to the
        // downstream observer as an error.
        return other.takeUntil(LifecycleEventUtils.isStopEvent(lifecycle, LifecycleEventUtils.eventOrEmpty(untilEvent)));
    }
}
