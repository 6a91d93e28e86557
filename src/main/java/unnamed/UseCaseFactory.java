/*
 * Wires each use case to the transformer its stream needs: the following list gets the per-user
 * cache update, the FriendsUseCase the full follow chain, the FansUseCase the refresh chain, while
 * the profile-list and is-following use cases get none.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Every factory builds a fresh UserRelationRepository, runs work on the io scheduler and delivers results on
 * the Android main thread.
 */
public class UseCaseFactory {
    public static FollowingUseCase createFollowingUseCase(String userId) {
        RelationDataSource repository = new UserRelationRepository();
        FollowingUseCase useCase = new FollowingUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread());
        // The transformer keeps userId, and the cache is written only when that id is the
        // signed-in account's utk at the time the stream is assembled.
        useCase.setTransformer(new CachedListTransformer(userId));
        return useCase;
    }

    public static ProfileListUseCase createUserListUseCase() {
        RelationDataSource repository = new UserRelationRepository();
        // No transformer: ProfileListUseCase already maps every fetch outcome to a PageResult.
        return new ProfileListUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static FriendsUseCase createFriendsUseCase() {
        RelationDataSource repository = new UserRelationRepository();
        FriendsUseCase useCase = new FriendsUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread());
        // UserRelationPresenter follows through this use case, so a success also replaces the
        // following cache and raises the following-changed flag.
        useCase.setTransformer(new FollowTransformer());
        return useCase;
    }

    public static FansUseCase createFansUseCase() {
        RelationDataSource repository = new UserRelationRepository();
        FansUseCase useCase = new FansUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread());
        useCase.setTransformer(new RefreshTransformer());
        return useCase;
    }

    public static IsFollowingUseCase createIsFollowingUseCase() {
        return new IsFollowingUseCase(new UserRelationRepository(), Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
