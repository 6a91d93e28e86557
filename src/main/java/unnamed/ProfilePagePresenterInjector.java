package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;

/**
 * Parameter types do not match field names. FriendsUseCase fills followLoader, FansUseCase fills
 * unfollowLoader, IsFollowingUseCase fills followStatusLoader, IsUserFollowedUseCase fills
 * addBlacklistLoader, and IsUserBlockedUseCase fills removeBlacklistLoader. Keep this mapping when
 * renaming either side.
 */
public final class ProfilePagePresenterInjector {
  public static void setFeedLoader(ProfilePagePresenter instance,
      FriendsUseCase feedLoader) {
    instance.followLoader = feedLoader;
  }

  public static void setFeedStore(ProfilePagePresenter instance,
      FansUseCase feedStore) {
    instance.unfollowLoader = feedStore;
  }

  public static void setProfileAction(ProfilePagePresenter instance,
      IsFollowingUseCase profileAction) {
    instance.followStatusLoader = profileAction;
  }

  public static void setProfileSource(ProfilePagePresenter instance,
      UpdateUserInfoUseCase profileSource) {
    instance.settingsUpdater = profileSource;
  }

  public static void setProfileCover(ProfilePagePresenter instance,
      IsUserFollowedUseCase profileCover) {
    instance.addBlacklistLoader = profileCover;
  }

  public static void setProfileStatus(ProfilePagePresenter instance,
      IsUserBlockedUseCase profileStatus) {
    instance.removeBlacklistLoader = profileStatus;
  }

  public static void setProfileInfo(ProfilePagePresenter instance,
      FetchUserInfoUseCase profileInfo) {
    instance.userInfoLoader = profileInfo;
  }
}
