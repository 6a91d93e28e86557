/*
 * Fills the presenter's friendActivityLoader and friendCheckLoader fields after construction;
 * MyFriendFeedPresenterFactory calls both setters once for each presenter it builds.
 */
package unnamed;

import com.wellatro.news.profile.MyFriendActivitiesFeedPresenter;

/**
 * Writes directly into presenter fields.
 */
public final class MyFriendFeedPresenterInjector {
  public static void setFeedExtra(MyFriendActivitiesFeedPresenter instance,
      FollowingListUseCase friendActivityLoader) {
    instance.friendActivityLoader = friendActivityLoader;
  }

  public static void setFeedHeader(MyFriendActivitiesFeedPresenter instance,
      FollowingUseCase friendCheckLoader) {
    instance.friendCheckLoader = friendCheckLoader;
  }
}
