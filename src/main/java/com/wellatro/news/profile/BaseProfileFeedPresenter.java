/*
 * Shared base for the profile feed presenters. The constructor takes the request's name as the
 * profile user id and compares it with the signed-in account's utk to set isMyProfile and
 * sourceType: 100 for the viewer's own profile, 101 otherwise. attachView stores the view and
 * binds the three public use cases to the lifecycle owner derived from it, so those fields must be
 * assigned before attachView runs. loadFeedWithLogin and loadMoreFeed run use cases for a given id
 * and report progress only through StateChangeEvent and ItemPositionEvent posts on the default
 * EventBus, not through the view. Subclasses own the paging cursor in timestamp.
 */
package com.wellatro.news.profile;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.wellatro.news.ui.guide.LightLoginActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.Account2;
import unnamed.ActivityResultHandler;
import unnamed.AccountManager;
import unnamed.CancelException;
import unnamed.ChannelObserver;
import unnamed.ChannelSummary;
import unnamed.ContextualRequest;
import unnamed.FansUseCase;
import unnamed.FollowErrorHandler;
import unnamed.FriendsUseCase;
import unnamed.ItemPositionEvent;
import unnamed.LoginSource;
import unnamed.StatEvent;
import unnamed.StateChangeEvent;
import unnamed.UpdateUserInfoUseCase;
import unnamed.UserIdParam;

public abstract class BaseProfileFeedPresenter implements IProfileFeedPresenter {

    protected IProfileFeedPresenter.View2 view;
    public UpdateUserInfoUseCase userInfoLoader;
    public FriendsUseCase latestFeedLoader;
    public FansUseCase moreFeedLoader;

    /**
     * Paging cursor that only subclasses read and write; its unit and starting value differ per
     * subclass.
     */
    protected long timestamp;

    protected String userId;
    protected Context context;

    protected boolean isMyProfile;
    protected int sourceType;

    public BaseProfileFeedPresenter(ContextualRequest request) {
        userId = request.name;
        context = request.context;

        Account2 account = AccountManager.getInstance().getAccount();
        // An account with a null utk never matches, so it always gets the other-user values.
        isMyProfile = account.utk != null && account.utk.equals(userId);
        sourceType = isMyProfile ? 100 : 101;

    }

    @Override
    public void attachView(View2 view) {
        // Assigned before binding because getOwner reads this field.
        this.view = view;
        userInfoLoader.bindLifecycle(getOwner());
        latestFeedLoader.bindLifecycle(getOwner());
        moreFeedLoader.bindLifecycle(getOwner());
    }

    @Override
    public void loadFeedWithLogin(String identifier, String title) {
        // With no context nothing happens: neither the login prompt nor the load.
        if (context != null) {
            Account2 account = AccountManager.getInstance().getAccount();
            // After login the feed loads only through onFinishWithIntent; onFinish does nothing.
            ActivityResultHandler callback = new ActivityResultHandler() {
                @Override
                public void onFinishWithIntent(Intent intent) {
                    loadFeed(identifier);
                }

                @Override
                public void onFinish() {
                }
            };

            if (account.isGuest()) {
                LightLoginActivity.launchActivityWithListener(context, callback, -1, LoginSource.USER_PROFILE);
            } else {
                loadFeed(identifier);
            }
        }
    }

    private void loadFeed(String targetUserId) {
        // Posts (true, false) before the request. On success it posts ItemPositionEvent 0 and then
        // (false, true); on failure it posts (false, false) and calls FollowErrorHandler. A
        // CancelException posts no closing event.
        EventBus.getDefault().post(new StateChangeEvent(targetUserId, true, false));
        latestFeedLoader.execute(new UserIdParam(targetUserId), new ChannelObserver<List<ChannelSummary>>() {
            @Override
            public void onNext(List<ChannelSummary> data) {
                EventBus.getDefault().post(new ItemPositionEvent(targetUserId, 0));
                EventBus.getDefault().post(new StateChangeEvent(targetUserId, false, true));
            }

            @Override
            public void onError(Throwable e) {
                if (!(e instanceof CancelException)) {
                    EventBus.getDefault().post(new StateChangeEvent(targetUserId, false, false));
                    FollowErrorHandler.handleError(e);
                }
            }
        });
    }

    @Override
    public void loadMoreFeed(String identifier, String title) {
        // Mirrors loadFeed with the flags swapped: (true, true) first, then ItemPositionEvent 1
        // and (false, false) on success, or (false, true) on failure, with no error handler.
        EventBus.getDefault().post(new StateChangeEvent(identifier, true, true));
        moreFeedLoader.execute(new UserIdParam(identifier), new ChannelObserver<List<ChannelSummary>>() {
            @Override
            public void onNext(List<ChannelSummary> data) {
                EventBus.getDefault().post(new ItemPositionEvent(identifier, 1));
                EventBus.getDefault().post(new StateChangeEvent(identifier, false, false));
            }

            @Override
            public void onError(Throwable e) {
                if (!(e instanceof CancelException)) {
                    EventBus.getDefault().post(new StateChangeEvent(identifier, false, true));
                }
            }
        });

        // Sent on every call right after the request starts, whatever its outcome, using the
        // sourceType field.
        new StatEvent.Builder(923).setPageType(sourceType).send();
    }

    @Override
    public LifecycleOwner getOwner() {
        // A view that is neither a Fragment nor an AppCompatActivity yields null.
        return view instanceof Fragment ? (Fragment) view
                : view instanceof AppCompatActivity ? (AppCompatActivity) view
                : null;
    }

    @Override
    public boolean isMyProfile() {
        return isMyProfile;
    }

    @Override
    public int getSourceType() {
        return sourceType;
    }
}
