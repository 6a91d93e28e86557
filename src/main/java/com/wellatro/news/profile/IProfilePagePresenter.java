package com.wellatro.news.profile;

import com.wellatro.cleanmvp.IPresenter;

import unnamed.UserProfile;

/**
 * The presenter of a profile page's header: the user's info, following them, the blacklist and
 * the ways to their lists and to editing the profile.
 */
public interface IProfilePagePresenter extends IPresenter {

    /**
     * The header that shows the user.
     */
    interface View extends IPresenter.IView {
        void showUserInfoData(UserProfile userProfile);

        void setMyProfile(boolean isMyProfile);

        void setIsInBlackList(boolean isInBlackList);
    }

    void setUserId(String userId);

    String getUserId();

    void attachView(View view);

    void loadUserInfo();

    void openFollowList();

    void openFansList();

    void editProfile();

    void followUserWithLogin();

    void unfollowUser();

    void checkFollowStatus();

    void removeFromBlacklist();

    boolean isBlocked();
}
