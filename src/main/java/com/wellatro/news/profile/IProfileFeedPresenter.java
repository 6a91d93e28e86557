/*
 * Contract for profile feed presenters: the refresh-page presenter over FeedItem2, plus a View2
 * that can show an error, a count and a friends state. getLifecycleOwner defaults to getOwner, so
 * implementers supply the lifecycle owner only once.
 */
package com.wellatro.news.profile;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.FeedItem2;

public interface IProfileFeedPresenter extends IRefreshPagePresenter<FeedItem2> {

    interface View2 extends IPresenter.IView {
        void showError();

        void showCount(int count);

        void showFriendsState(boolean hasNoFriend);
    }

    void attachView(View2 view);

    void loadFeedWithLogin(String identifier, String title);

    void loadMoreFeed(String identifier, String title);

    boolean isMyProfile();

    int getSourceType();

    String getFeedType();

    LifecycleOwner getOwner();

    @Override
    default LifecycleOwner getLifecycleOwner() {
        return getOwner();
    }
}
