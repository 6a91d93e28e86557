package unnamed;

import com.wellatro.news.profile.MyFriendActivitiesFeedPresenter;

/**
 * Writes directly into presenter fields. The parameter names do not match the fields they fill, so
 * keep this mapping when renaming either side.
 */
public final class MyFriendFeedPresenterInjector {
  public static void setFeedExtra(MyFriendActivitiesFeedPresenter instance,
      FollowingListUseCase feedExtra) {
    instance.friendActivityLoader = feedExtra;
  }

  public static void setFeedHeader(MyFriendActivitiesFeedPresenter instance,
      FollowingUseCase feedHeader) {
    instance.friendCheckLoader = feedHeader;
  }
}
