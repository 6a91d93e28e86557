/*
 * Drives a user relation list screen: by the view's list type it loads either the whole following
 * list or offset-based pages of profiles, and it runs follow requests for listed users. Refresh
 * and follow share one loading flag and do nothing while it is set. EventBus registration between
 * start and stop lets a user id change switch the list and reload it, and refreshOnResume reloads
 * a following list once the application-wide following-changed flag, raised by the follow chain,
 * is set.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ProfileFeedActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserRelationPresenter implements UserRelationContract.Presenter {
    private @NonNull
    final UserRelationContract.UserRelationView view;
    /**
     * Built once in the constructor and reused for every page.
     */
    private ProfileListUseCase userListUseCase;
    private FriendsUseCase friendsUseCase;
    /**
     * Replaced by a new instance on each following load, so it carries the current userId.
     */
    private FollowingUseCase followingUseCase;
    /**
     * Set before a load or follow starts and cleared in its result handlers; refresh and doFollow
     * both test it first.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Number of users already shown in paged mode, sent as the next request's offset; at 0 the
     * page replaces the list.
     */
    private int offset = 0;
    /**
     * Pair ids for paged mode when userId is empty: leftUserId or rightUserId together with
     * otherUserId chooses ofPair or ofPairReversed.
     */
    private String leftUserId;
    private String rightUserId;
    private String otherUserId;
    /**
     * When non-empty it wins over the pair ids and is also the id the following use case loads.
     */
    private String userId;
    /**
     * Sent as the source on every stat event this presenter sends.
     */
    private int sourceId = 0;

    public UserRelationPresenter(@NonNull UserRelationContract.UserRelationView userProfileView) {
        Preconditions3.checkNotNull(userProfileView);
        view = userProfileView;

        this.view.setPresenter(this);

        // Only the list and friends use cases are built here; the following use case is created
        // per load.
        userListUseCase = UseCaseFactory.createUserListUseCase();
        friendsUseCase = UseCaseFactory.createFriendsUseCase();
    }

    /**
     * The pair ids are cleared, so with an empty userId loadUsersPaged then finds no request to
     * make.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        leftUserId = "";
        rightUserId = "";
        otherUserId = "";
    }

    @Override
    public void start() {
        // A view that is no longer alive gets neither registration nor a load.
        if (view.isAlive()) {
            // The check lets start run again after stop, or twice in a row, without registering
            // twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            refresh();
        }
    }

    @Override
    public void stop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public void refresh() {
        // Ignored while a load or follow is in flight; each clears the flag when it ends.
        if (!loading.get()) {
            loading.set(true);
            view.setLoading(true);

            // list type 0 is the following list, anything else is paged
            if (view.getListType() == 0) {
                loadFollowing();
            } else {
                loadUsersPaged();
            }
        }
    }

    @Override
    public void refreshOnResume() {
        // The flag is cleared only for a following list, and other list types leave it set; if a
        // load is in flight, the flag is still cleared while the refresh is dropped.
        if (HipuApplication.getInstance().isUserFollowingChanged) {
            if (view.getListType() == 0) {
                HipuApplication.getInstance().isUserFollowingChanged = false;
                refresh();
            }
        }
    }

    private void loadFollowing() {
        // A fresh use case per load carries the current userId into its cache check.
        followingUseCase = UseCaseFactory.createFollowingUseCase(userId);
        followingUseCase.execute(new UserIdParam(userId), new ChannelObserver<List<ChannelSummary>>() {
            @Override
            public void onNext(List<ChannelSummary> channelSummaries) {
                view.setLoading(false);
                loading.set(false);
                view.setErrorState(false);
                // The following list is not paged, so hasMore is false and each result replaces
                // the list.
                view.showUsers(channelSummaries, false, true);
            }

            @Override
            public void onError(Throwable error) {
                // A cancellation is not shown as an error.
                if (!(error instanceof CancelException)) {
                    view.setLoading(false);
                    loading.set(false);
                    view.setErrorState(true);
                    // Only a CodedException has a code to pass on; other errors show the error
                    // state with no message.
                    if (error instanceof CodedException) {
                        view.showErrorMessage(((CodedException) error).code);
                    }
                }
            }
        });
    }

    private void loadUsersPaged() {
        ProfileListUseCase.PageRequest param = null;
        // Choice order: userId alone, then leftUserId with otherUserId as ofPair, then rightUserId
        // with otherUserId as ofPairReversed. Example: userId empty, leftUserId "a", otherUserId
        // "b", offset 20 gives ofPair("a", "b", 20).
        if (!TextUtils.isEmpty(userId)) {
            param = ProfileListUseCase.PageRequest.ofUser(userId, offset);
        } else if (!TextUtils.isEmpty(leftUserId) && !TextUtils.isEmpty(otherUserId)) {
            param = ProfileListUseCase.PageRequest.ofPair(leftUserId, otherUserId, offset);
        } else if (!TextUtils.isEmpty(rightUserId) && !TextUtils.isEmpty(otherUserId)) {
            param = ProfileListUseCase.PageRequest.ofPairReversed(rightUserId, otherUserId, offset);
        }

        // With no usable ids the loading state is undone so a later refresh can run; the toast
        // appears only in debuggable builds.
        if (param == null) {
            if (ClientInfoManager.getInstance().isDebuggable()) {
                ToastUtils.showTextToast("参数有误", false);
            }
            view.setLoading(false);
            loading.set(false);
            return;
        }

        // Fetch errors arrive here as PageResult values, since ProfileListUseCase maps them, and
        // take the else branch.
        userListUseCase.execute(param, new ChannelObserver<ProfileListUseCase.PageResult>() {
            @Override
            public void onNext(ProfileListUseCase.PageResult result) {
                view.setLoading(false);
                loading.set(false);
                if (result.errorCode == 0) {
                    view.setErrorState(false);
                    // isRefresh is read before offset grows, so only the page at offset 0 replaces
                    // the list; refresh does not reset offset, so a later call asks for the page
                    // after those already shown.
                    view.showUsers(result.users, result.hasMore, offset == 0);
                    // The next request starts after all users loaded so far: 20 users returned
                    // advance the offset by 20. A failed page keeps the old offset.
                    offset += result.users != null ? result.users.size() : 0;
                } else {
                    view.setErrorState(true);
                    // The result's own code goes to the view, 1 for a failure without a code.
                    view.showErrorMessage(result.errorCode);
                }
            }
        });
    }

    @Override
    public void follow(@NonNull ChannelSummary user, final OnFollowCallback onFollowPersonCallback) {
        Preconditions3.checkNotNull(user);
        // A user without an id gets no request and no callback.
        if (TextUtils.isEmpty(user.userId)) {
            return;
        }

        UserIdParam param = new UserIdParam(user.userId);
        doFollow(param, onFollowPersonCallback);
    }

    private void doFollow(UserIdParam param, final OnFollowCallback onFollowPersonCallback) {
        // While a load or another follow holds the flag the follow is dropped, and the callback is
        // not called.
        if (!loading.get()) {
            loading.set(true);
            final String userId = param.userId;
            if (onFollowPersonCallback != null) {
                // The pending state (true, false) is reported before the request is made.
                onFollowPersonCallback.onFollowStateChanged(userId, true, false);
            }

            // friendsUseCase carries FollowTransformer, so the cache update and the
            // following-changed flag happen before this onNext.
            friendsUseCase.execute(param, new ChannelObserver<List<ChannelSummary>>() {
                @Override
                public void onNext(List<ChannelSummary> result) {
                    view.setLoading(false);
                    loading.set(false);
                    ToastUtils.showTextToast("关注好友成功", true);
                    if (onFollowPersonCallback != null) {
                        onFollowPersonCallback.onFollowStateChanged(userId, false, true);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // Errors other than a cancellation clear the flag, report (false, false) and
                    // let FollowErrorHandler pick a toast from the mapped exception.
                    if (!(error instanceof CancelException)) {
                        loading.set(false);
                        if (onFollowPersonCallback != null) {
                            onFollowPersonCallback.onFollowStateChanged(userId, false, false);
                        }
                        FollowErrorHandler.handleError(error);
                    }
                }
            });

            // Sent once per started follow, right after execute and before the result is known.
            new StatEvent.StatEventBuilder(917).setSource(sourceId).send();
        }
    }

    @Override
    public void openProfile(ChannelSummary user) {
        Preconditions3.checkNotNull(user);
        // Only a Fragment view can reach an Activity; any other view makes this a no-op.
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            // A detached or finishing activity gets neither the launch nor the stat event.
            if (activity != null && !activity.isFinishing()) {
                ProfileFeedActivity.launchActivity(activity, user.userId);
                Account2 account = AccountManager.getInstance().getAccount();
                // Stat code 910 when the opened profile is the signed-in account's own (user id
                // equal to utk), 913 otherwise.
                new StatEvent.StatEventBuilder(account != null && TextUtils.equals(user.userId, account.utk) ?
                        910 : 913)
                        .setSource(sourceId)
                        .send();
            }
        }
    }

    @Override
    public boolean canBeFollowed() {
        // Follow is offered only on list type 1 and only when the list belongs to the signed-in
        // account.
        return view.getListType() == 1 && isSelf();
    }

    @Override
    public int getEmptyTextRes() {
        boolean isSelf = isSelf();
        // Type 0 picks the friend texts and any other type the fan texts, each in a self or other
        // form.
        if (view.getListType() == 0) {
            return isSelf ? R.string.me_no_friend : R.string.other_no_friend;
        } else {
            return isSelf ? R.string.me_no_fans : R.string.other_no_fans;
        }
    }

    private boolean isSelf() {
        // Signed out is never self. With a userId the account's utk must equal it; otherwise the
        // account's numeric userId as text is compared with otherUserId, so 42 matches "42".
        Account2 account = AccountManager.getInstance().getAccount();
        if (account == null) {
            return false;
        }

        if (!TextUtils.isEmpty(userId)) {
            return TextUtils.equals(account.utk, userId);
        }

        return TextUtils.equals(String.valueOf(account.userId), otherUserId);
    }

    /**
     * Delivered on the main thread, and only between start and stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof UserIdChangedEvent) {
            // Only a change away from the id shown here switches it; the refresh is dropped if a
            // load or follow is in flight, and offset is kept.
            if (TextUtils.equals(((UserIdChangedEvent) event).oldUserId, userId)) {
                userId = ((UserIdChangedEvent) event).newUserId;
                refresh();
            }
        }
    }
}
