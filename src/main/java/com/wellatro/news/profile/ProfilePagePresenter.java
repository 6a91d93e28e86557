/*
 * Runs the profile page header: user info, following, blacklisting, the intro setting, and
 * navigation to the follow, fans and edit screens. Callers set the user id and the seven use-case
 * fields, then call attachView, then initMyProfile, which reads both the id and the view. Three
 * AtomicBooleans keep each group to one request at a time. Follow, unfollow and the follow-status
 * check share one flag, so a call made while any of them is pending is dropped. Follow results go
 * out as EventBus posts; user info and blacklist results go to the view.
 */
package com.wellatro.news.profile;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.R;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import unnamed.Account2;
import unnamed.ActivityResultHandler;
import unnamed.AccountManager;
import unnamed.DataCenter;
import unnamed.CancelException;
import unnamed.ChannelGroupManager;
import unnamed.ChannelObserver;
import unnamed.ChannelProvider;
import unnamed.ChannelSummary;
import unnamed.FansUseCase;
import unnamed.FetchUserInfoUseCase;
import unnamed.FollowErrorHandler;
import unnamed.IsFollowingUseCase;
import unnamed.FriendsUseCase;
import unnamed.IsUserBlockedUseCase;
import unnamed.IsUserFollowedUseCase;
import unnamed.ItemPositionEvent;
import unnamed.LoginSource;
import unnamed.PageLoadCallback;
import unnamed.ResourceUtil;
import unnamed.StatEvent;
import unnamed.StateChangeEvent;
import unnamed.TextUtils2;
import unnamed.ToastUtils;
import unnamed.UpdateUserInfoUseCase;
import unnamed.UserActionException;
import unnamed.UserIdParam;
import unnamed.UserProfile;

public class ProfilePagePresenter implements IProfilePagePresenter {

    public String userId;

    /**
     * The page view. getActivityContext and getLifecycle derive a context and a lifecycle owner
     * from whether it is an Activity, a Fragment or a plain View.
     */
    public IProfilePagePresenter.View view;

    public UpdateUserInfoUseCase settingsUpdater;
    public FriendsUseCase followLoader;
    public FansUseCase unfollowLoader;
    public IsFollowingUseCase followStatusLoader;
    public IsUserFollowedUseCase addBlacklistLoader;
    public IsUserBlockedUseCase removeBlacklistLoader;
    public FetchUserInfoUseCase userInfoLoader;

    /**
     * 0 until initMyProfile sets 100 for the viewer's own profile or 101 otherwise; every stat
     * event here reads it.
     */
    private int sourceType;
    /**
     * False until initMyProfile runs, so earlier calls treat the page as another user's.
     */
    private boolean isMyProfile;

    /**
     * Each flag is released on success or on any failure other than a CancelException.
     */
    private AtomicBoolean isUserInfoLoading = new AtomicBoolean(false);
    private AtomicBoolean isFollowLoading = new AtomicBoolean(false);
    private AtomicBoolean isBlacklistLoading = new AtomicBoolean(false);

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void attachView(View view) {
        this.view = view;

        // Null when the view is neither an AppCompatActivity nor a Fragment, such as a plain View;
        // in that case no loader gets bound.
        LifecycleOwner owner = getLifecycle();
        if (owner != null) {
            settingsUpdater.bindLifecycle(owner);
            followLoader.bindLifecycle(owner);
            unfollowLoader.bindLifecycle(owner);
            followStatusLoader.bindLifecycle(owner);
            addBlacklistLoader.bindLifecycle(owner);
            removeBlacklistLoader.bindLifecycle(owner);
            userInfoLoader.bindLifecycle(owner);
        }
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void loadUserInfo() {
        // Repeated calls while a load is in flight return at once without a request.
        if (isUserInfoLoading.compareAndSet(false, true)) {
            userInfoLoader.execute(new UserIdParam(userId), new ChannelObserver<UserProfile>() {
                @Override
                public void onNext(UserProfile data) {
                    // Shows the data first and only then releases the guard, so a call made from
                    // showUserInfoData is still dropped.
                    view.showUserInfoData(data);
                    isUserInfoLoading.set(false);
                }

                @Override
                public void onError(Throwable e) {
                    if (!(e instanceof CancelException)) {
                        isUserInfoLoading.set(false);
                    }
                }
            });
        }
    }

    @Override
    public void openFollowList() {
        Context activityContext = getActivityContext();
        if (activityContext != null) {
            // The own profile opens the followed-channels screen on the default channel. Other
            // profiles open UserFriendActivity with 0, while the fans list passes 1.
            if (isMyProfile) {
                MyFollowedActivity.launchActivity(activityContext,
                        ChannelGroupManager.getInstance().getDefaultChannel(), false);
            } else {
                UserFriendActivity.launchActivity(activityContext, userId, 0);
            }
            // Sends 921 for the own profile and 919 for others.
            new StatEvent.Builder(isMyProfile ? 921 : 919)
                    .setPageType(sourceType).send();
        }
    }

    @Override
    public void openFansList() {
        Context activityContext = getActivityContext();
        if (activityContext != null) {
            // The fans list passes 1, and stat 920 is sent only when a context was found.
            UserFriendActivity.launchActivity(activityContext, userId, 1);
            new StatEvent.Builder(920).setPageType(sourceType).send();
        }
    }

    /**
     * For a Fragment this is its host activity, which is null while detached; for a view (the "Me"
     * tab's user row) the context it shows in.
     */
    private Context getActivityContext() {
        return view instanceof Activity ? (Activity) view
                : view instanceof Fragment ? ((Fragment) view).getActivity()
                : view instanceof android.view.View ? ((android.view.View) view).getContext()
                : null;
    }

    public void initMyProfile() {
        Account2 account = AccountManager.getInstance().getAccount();
        // Same comparison as the feed presenters' constructor: a null utk never matches.
        isMyProfile = account.utk != null && account.utk.equals(userId);
        // Needs attachView to have run first, since view is called here without a null check.
        view.setMyProfile(isMyProfile);
        sourceType = isMyProfile ? 100 : 101;
    }

    @Override
    public void editProfile() {
        Context context = getActivityContext();
        if (context != null) {
            // The launch and stat 916 both need a context; without one the call does nothing.
            EditProfilePageActivity.launch(context);

            new StatEvent.Builder(916)
                    .setPageType(sourceType).send();
        }
    }

    @Override
    public void followUserWithLogin() {
        Context context = getActivityContext();
        if (context != null) {
            Account2 account = AccountManager.getInstance().getAccount();
            // After login, following happens only through onFinishWithIntent; onFinish does
            // nothing.
            ActivityResultHandler callback = new ActivityResultHandler() {
                @Override
                public void onFinishWithIntent(Intent intent) {
                    // Reads the userId field when the callback fires, not when the prompt opened.
                    followUser(userId);
                }

                @Override
                public void onFinish() {
                }
            };

            if (account.isGuest()) {
                // Guests see the login screen first; signed-in users follow at once.
                LightLoginActivity.launchActivityWithListener(context, callback, -1, LoginSource.USER_PROFILE);
            } else {
                followUser(userId);
            }
        }
    }

    /**
     * The parameter shadows the field; every call here passes the field.
     */
    private void followUser(String userId) {
        if (isFollowLoading.compareAndSet(false, true)) {
            // Posts (true, false) first. On success it posts ItemPositionEvent 0 and then (false,
            // true); on failure it posts (false, false) and calls FollowErrorHandler.
            EventBus.getDefault().post(new StateChangeEvent(userId, true, false));
            followLoader.execute(new UserIdParam(userId), new ChannelObserver<List<ChannelSummary>>() {
                @Override
                public void onNext(List<ChannelSummary> data) {
                    EventBus.getDefault().post(new ItemPositionEvent(userId, 0));
                    EventBus.getDefault().post(new StateChangeEvent(userId, false, true));
                    isFollowLoading.set(false);
                }

                @Override
                public void onError(Throwable e) {
                    if (!(e instanceof CancelException)) {
                        EventBus.getDefault().post(new StateChangeEvent(userId, false, false));
                        isFollowLoading.set(false);

                        FollowErrorHandler.handleError(e);
                    }
                }
            });
        }
    }

    @Override
    public void unfollowUser() {
        if (isFollowLoading.compareAndSet(false, true)) {
            // Uses the inverse flags: (true, true) first, then ItemPositionEvent 1 and (false,
            // false) on success, or (false, true) on failure, with no error handler.
            EventBus.getDefault().post(new StateChangeEvent(userId, true, true));
            unfollowLoader.execute(new UserIdParam(userId), new ChannelObserver<List<ChannelSummary>>() {
                @Override
                public void onNext(List<ChannelSummary> data) {
                    EventBus.getDefault().post(new ItemPositionEvent(userId, 1));
                    EventBus.getDefault().post(new StateChangeEvent(userId, false, false));
                    isFollowLoading.set(false);
                }

                @Override
                public void onError(Throwable e) {
                    if (!(e instanceof CancelException)) {
                        EventBus.getDefault().post(new StateChangeEvent(userId, false, true));
                        isFollowLoading.set(false);
                    }
                }
            });

            // Sent only when the guard was free, right after the request starts, whatever its
            // outcome.
            new StatEvent.Builder(923)
                    .setPageType(sourceType).send();
        }
    }

    @Override
    public void checkFollowStatus() {
        // Shares the follow flag, so the check is skipped while a follow or unfollow is pending,
        // and the reverse also holds.
        if (isFollowLoading.compareAndSet(false, true)) {
            EventBus.getDefault().post(new StateChangeEvent(userId, true, false));
            followStatusLoader.execute(new UserIdParam(userId), new ChannelObserver<Boolean>() {
                @Override
                public void onNext(Boolean isFollowed) {
                    // The third flag carries the loaded follow state; an error posts it as false.
                    EventBus.getDefault().post(new StateChangeEvent(userId, false, isFollowed));
                    isFollowLoading.set(false);
                }

                @Override
                public void onError(Throwable e) {
                    if (!(e instanceof CancelException)) {
                        EventBus.getDefault().post(new StateChangeEvent(userId, false, false));
                        isFollowLoading.set(false);
                    }
                }
            });
        }
    }

    public void addToBlacklist() {
        if (isBlacklistLoading.compareAndSet(false, true)) {
            addBlacklistLoader.execute(new UserIdParam(userId), new ChannelObserver<Boolean>() {
                @Override
                public void onNext(Boolean isAdded) {
                    // Any onNext shows the success toast and marks the view as blacklisted.
                    ToastUtils.showTextToast(ResourceUtil.getString(R.string.add_to_blacklist_success), true);
                    if (view != null) {
                        view.setIsInBlackList(true);
                    }

                    // Unfollows after blocking. This is dropped if a follow-group request is still
                    // pending, since it uses the shared follow flag.
                    unfollowUser();
                    isBlacklistLoading.set(false);
                }

                @Override
                public void onError(Throwable e) {
                    if (!(e instanceof CancelException)) {
                        // A failure shows the failure toast and marks the view as not blacklisted.
                        ToastUtils.showTextToast(ResourceUtil.getString(R.string.add_to_blacklist_fail), true);
                        if (view != null) {
                            view.setIsInBlackList(false);
                        }

                        isBlacklistLoading.set(false);
                    }
                }
            });
        }
    }

    @Override
    public void removeFromBlacklist() {
        if (isBlacklistLoading.compareAndSet(false, true)) {
            removeBlacklistLoader.execute(new UserIdParam(userId), new ChannelObserver<Boolean>() {
                @Override
                public void onNext(Boolean isRemoved) {
                    ToastUtils.showTextToast(ResourceUtil.getString(R.string.remove_from_blacklist_success), true);
                    if (view != null) {
                        view.setIsInBlackList(false);
                    }

                    isBlacklistLoading.set(false);
                }

                @Override
                public void onError(Throwable e) {
                    if (!(e instanceof CancelException)) {
                        String message = ResourceUtil.getString(R.string.remove_from_blacklist_fail);
                        // Picks the message in order: a UserActionException's non-empty message,
                        // then its non-empty title, else the generic failure text. For example, an
                        // empty message with title "Limit reached" shows "Limit reached".
                        if (e instanceof UserActionException) {
                            UserActionException actionException = (UserActionException) e;
                            if (!TextUtils2.isEmpty(actionException.message)) {
                                message = actionException.message;
                            } else if (!TextUtils2.isEmpty(actionException.title)) {
                                message = actionException.title;
                            }
                        }

                        ToastUtils.showTextToast(message, true);
                        if (view != null) {
                            // A failed removal keeps the view in the blacklisted state.
                            view.setIsInBlackList(true);
                        }

                        isBlacklistLoading.set(false);
                    }
                }
            });
        }
    }

    @Override
    public boolean isBlocked() {
        // Answered from DataCenter's channel store without a use case; a null provider counts as
        // not blocked.
        ChannelProvider channelProvider = DataCenter.getInstance().getChannelStore().getProvider();
        return channelProvider != null && channelProvider.contains(userId);
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public LifecycleOwner getLifecycle() {
        // AppCompatActivity is checked before Fragment; any other view yields null.
        return view instanceof AppCompatActivity ? (AppCompatActivity) view
                : view instanceof Fragment ? (Fragment) view
                : null;
    }

    public void updateSetting(String intro, final PageLoadCallback callback) {
        // onNext true calls onResult(null) and false calls onComplete. A non-cancel error also
        // calls onComplete, and a null callback is skipped.
        ChannelObserver<Boolean> observer = new ChannelObserver<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (callback != null) {
                    if (data) {
                        callback.onResult(null);
                    } else {
                        callback.onComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!(e instanceof CancelException) && callback != null) {
                    callback.onComplete();
                }
            }
        };

        // No loading flag guards this, so each call starts its own request.
        settingsUpdater.execute(UpdateUserInfoUseCase.Params.of(userId, intro), observer);
    }
}
