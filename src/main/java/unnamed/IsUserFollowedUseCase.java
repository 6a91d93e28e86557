/*
 * Use case that asks RelationDataSource whether the user in the parameter is followed, passing
 * only the user id; the schedulers go to LifecycleUseCase unchanged.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class IsUserFollowedUseCase extends LifecycleUseCase<UserIdParam, Boolean> {

    private RelationDataSource service;

    public IsUserFollowedUseCase(RelationDataSource service, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.service = service;
    }

    @Override
    public Observable<Boolean> buildObservable(UserIdParam param) {
        String userId = param.userId;
        return service.isFollowing(userId);
    }
}
