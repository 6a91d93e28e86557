/*
 * Builds a FollowingListUseCase wired to a new FollowingListDataSource and TimelineApiFactory. It
 * subscribes on the IO scheduler and observes on the Android main thread.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowingPresenterFactory {
    public static FollowingListUseCase create() {
        TimelineApiFactory factory = new TimelineApiFactory();
        FollowingListDataSource source = new FollowingListDataSource(factory);
        return new FollowingListUseCase(source, Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
