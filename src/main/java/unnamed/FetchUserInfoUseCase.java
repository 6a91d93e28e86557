/*
 * Use case that loads a user profile by delegating to the injected UserInfoDataSource; the two
 * schedulers are passed to LifecycleUseCase unchanged.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FetchUserInfoUseCase extends LifecycleUseCase<UserIdParam, UserProfile> {

    private UserInfoDataSource dataSource;

    public FetchUserInfoUseCase(UserInfoDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.dataSource = dataSource;
    }

    @Override
    public Observable<UserProfile> buildObservable(UserIdParam param) {
        return dataSource.fetchUserInfo(param);
    }
}
