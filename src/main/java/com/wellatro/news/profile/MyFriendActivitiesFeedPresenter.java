/*
 * Pages a timeline for the profile's user through an injected RefreshPresenter, which the
 * constructor wires to this object as its refresh callback, request listener and response
 * listener. The cursor is a time in seconds. It starts and resets at the current time, each
 * successful page replaces it with the result's lastRequestTime, and failures leave it unchanged,
 * so a retry asks for the same page. loadFirst separately asks friendCheckLoader for the user's
 * entries and reports an empty state to the view. Both extra loaders are bound in
 * attachView(View2), so they must be assigned before it runs.
 */
package com.wellatro.news.profile;

import android.text.TextUtils;

import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import unnamed.CancelException;
import unnamed.ChannelObserver;
import unnamed.ChannelSummary;
import unnamed.ContextualRequest;
import unnamed.FeedItem2;
import unnamed.FollowingListResult;
import unnamed.FollowingListUseCase;
import unnamed.FollowingUseCase;
import unnamed.TimelineParam;
import unnamed.UserIdParam;

public class MyFriendActivitiesFeedPresenter extends BaseProfileFeedPresenter implements
        RefreshPresenter.ResponseListener<FeedItem2, FollowingListResult>,
        RefreshPresenter.RefreshCallback,
        RefreshPresenter.RequestListener<FeedItem2, FollowingListResult> {

    public FollowingListUseCase friendActivityLoader;
    public FollowingUseCase friendCheckLoader;

    private RefreshPresenter<FeedItem2, TimelineParam, FollowingListResult> refreshPresenter;

    private RefreshView refreshView;
    /**
     * False until loadFirst delivers a result; hasNoFriends reads it.
     */
    private boolean isEmptyFriends;

    public MyFriendActivitiesFeedPresenter(RefreshPresenter<FeedItem2, TimelineParam, FollowingListResult> refreshPresenter,
                                           ContextualRequest request) {
        super(request);

        this.refreshPresenter = refreshPresenter;
        this.refreshPresenter.setListener(this);
        this.refreshPresenter.addRequestListener(this);
        this.refreshPresenter.addResponseListener(this);

        // Milliseconds divided by 1000 with integer truncation, e.g. 5,250 ms gives 5.
        timestamp = System.currentTimeMillis() / 1000L;

    }

    @Override
    public void attachView(View2 view) {
        super.attachView(view);

        friendActivityLoader.bindLifecycle(getOwner());
        friendCheckLoader.bindLifecycle(getOwner());
    }

    @Override
    public void attachView(RefreshView<FeedItem2> view) {
        refreshPresenter.attachView(view);
        this.refreshView = view;
    }

    @Override
    public void loadFirst() {
        friendCheckLoader.execute(new UserIdParam(userId), new ChannelObserver<List<ChannelSummary>>() {
            @Override
            public void onNext(List<ChannelSummary> data) {
                // A null or empty list gives true. Exactly one entry gives true only when its
                // category equals the fixed constant. Two or more entries give false.
                if (data != null && data.size() != 0) {
                    if (data.size() == 1) {
                        isEmptyFriends = TextUtils.equals(data.get(0).category, "01c7067w");
                    } else {
                        isEmptyFriends = false;
                    }
                } else {
                    isEmptyFriends = true;
                }

                if (view != null) {
                    view.showFriendsState(isEmptyFriends);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Cancellation leaves the flag and the view untouched; any other error counts as
                // having no friends.
                if (!(e instanceof CancelException)) {
                    isEmptyFriends = true;

                    if (view != null) {
                        view.showFriendsState(isEmptyFriends);
                    }
                }
            }
        });
    }

    @Override
    public void refreshData() {
        // A refresh starts from the newest entries again: the cursor goes back to now. loadMore
        // requests the page after the current cursor.
        timestamp = System.currentTimeMillis() / 1000L;
        refreshPresenter.loadPage(buildRequest());
    }

    @Override
    public void loadMore() {
        refreshPresenter.loadPage(buildRequest());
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
    public void onRequestSuccess(FollowingListResult data) {
        timestamp = data.lastRequestTime;
    }

    @Override
    public void onRequestError(Throwable error) {

    }

    @Override
    public void onLoadMoreSuccess(FollowingListResult data) {
        timestamp = data.lastRequestTime;
    }

    @Override
    public void onLoadMoreError(Throwable error) {

    }

    @Override
    public void onRefresh() {
        timestamp = System.currentTimeMillis() / 1000L;
        // Unlike refreshData, which calls loadPage, this path goes through reloadPage with the
        // same freshly reset cursor.
        refreshPresenter.reloadPage(buildRequest());
    }

    @Override
    public void onLoadMore() {
        // Sends the same request as loadMore, but through RefreshPresenter.loadMore instead of
        // loadPage.
        refreshPresenter.loadMore(buildRequest());
    }

    private TimelineParam buildRequest() {
        return new TimelineParam(userId, timestamp);
    }

    @Override
    public boolean isMyProfile() {
        // Fixed overrides of the constructor-derived values. Base code that reads the sourceType
        // field directly, such as loadMoreFeed's stat event, still sees 100 or 101.
        return false;
    }

    @Override
    public int getSourceType() {
        return 121;
    }

    public boolean hasNoFriends() {
        return isEmptyFriends;
    }

    @Override
    public String getFeedType() {
        return "all";
    }
}
