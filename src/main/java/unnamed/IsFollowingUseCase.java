/*
 * Answers whether the signed-in account follows the user in UserIdParam by loading the account's
 * own following list and scanning it for that id.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class IsFollowingUseCase extends LifecycleUseCase<UserIdParam, Boolean> {
    private RelationDataSource repository;

    public IsFollowingUseCase(RelationDataSource repository, Scheduler threadScheduler, Scheduler uiScheduler) {
        super(threadScheduler, uiScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildObservable(final UserIdParam userIdParam) {
        Account2 account = AccountManager.getInstance().getAccount();
        // Signed out or without a utk, the answer is false at once and no request is made.
        if (account == null || TextUtils.isEmpty(account.utk)) {
            return Observable.just(false);
        }

        // The list fetched is the account's, keyed by utk; the param's id is only the one searched
        // for.
        return repository.fetchFollowing(account.utk).flatMap(new Function<List<ChannelSummary>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull List<ChannelSummary> channelSummaries) throws Exception {
                String uid = userIdParam.userId;

                // Null entries are skipped and the first match emits true. Example: following ids
                // [a, b] with param b gives true; with param c, false.
                for (ChannelSummary users : channelSummaries) {
                    if (users != null && TextUtils.equals(uid, users.userId)) {
                        return Observable.just(true);
                    }
                }

                return Observable.just(false);
            }
        });
    }
}
