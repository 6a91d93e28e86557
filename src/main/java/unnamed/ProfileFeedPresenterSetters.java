/*
 * Static helpers that assign each of three loader fields of a BaseProfileFeedPresenter from
 * outside the class, one field per method.
 */
package unnamed;

import com.wellatro.news.profile.BaseProfileFeedPresenter;

public final class ProfileFeedPresenterSetters {
    public static void setAdapter(BaseProfileFeedPresenter handle, UpdateUserInfoUseCase imageLoader) {
        handle.userInfoLoader = imageLoader;
    }

    public static void setLoader(BaseProfileFeedPresenter handle, FriendsUseCase analyticsSender) {
        handle.latestFeedLoader = analyticsSender;
    }

    public static void setState(BaseProfileFeedPresenter handle, FansUseCase analyticsKeeper) {
        handle.moreFeedLoader = analyticsKeeper;
    }
}
