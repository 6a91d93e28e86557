/*
 * Use case that emits the following-list refresh result by calling fetchFollowingList on the
 * injected source; the subscribe and observe schedulers go to LifecycleUseCase.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FollowingListUseCase extends LifecycleUseCase<TimelineParam, FollowingListResult> {

    private FollowingDataSource source;

    public FollowingListUseCase(FollowingDataSource source, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.source = source;
    }

    @Override
    public Observable<FollowingListResult> buildObservable(TimelineParam param) {
        return source.fetchFollowingList(param);
    }
}
