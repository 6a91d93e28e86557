package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;

/**
 * Builds the presenter with a no-arg constructor, then fills seven fields.
 */
public final class ProfilePagePresenterFactory
    implements Factory<ProfilePagePresenter> {
  
  private InstanceProvider<UpdateUserInfoUseCase> profileSource;
  
  private InstanceProvider<FriendsUseCase> feedLoader;
  
  private InstanceProvider<FansUseCase> feedStore;
  
  private InstanceProvider<IsFollowingUseCase> profileAction;
  
  private InstanceProvider<IsUserFollowedUseCase> profileCover;
  
  private InstanceProvider<IsUserBlockedUseCase> profileStatus;
  
  private InstanceProvider<FetchUserInfoUseCase> profileInfo;

  @Override
  public ProfilePagePresenter get() {
    return provide();
  }

  public ProfilePagePresenter provide() {
    return providePresenter(profileSource, feedLoader, feedStore, profileAction, 
        profileCover, profileStatus, profileInfo);
  }

  /**
   * Each provider is read exactly once per presenter, in the order of the setters below.
   */
  public static ProfilePagePresenter providePresenter(
      InstanceProvider<UpdateUserInfoUseCase> profileSource,
      InstanceProvider<FriendsUseCase> feedLoader,
      InstanceProvider<FansUseCase> feedStore,
      InstanceProvider<IsFollowingUseCase> profileAction,
      InstanceProvider<IsUserFollowedUseCase> profileCover,
      InstanceProvider<IsUserBlockedUseCase> profileStatus,
      InstanceProvider<FetchUserInfoUseCase> profileInfo) {
    
    ProfilePagePresenter instance = new ProfilePagePresenter();
    ProfilePagePresenterInjector.setProfileSource(instance, profileSource.get());
    ProfilePagePresenterInjector.setFeedLoader(instance, feedLoader.get());
    ProfilePagePresenterInjector.setFeedStore(instance, feedStore.get());
    ProfilePagePresenterInjector.setProfileAction(instance, profileAction.get());
    ProfilePagePresenterInjector.setProfileCover(instance, profileCover.get());
    ProfilePagePresenterInjector.setProfileStatus(instance, profileStatus.get());
    ProfilePagePresenterInjector.setProfileInfo(instance, profileInfo.get());
    return instance;
    
  }

  /**
   * Returns a presenter with none of the seven fields set.
   */
  public static ProfilePagePresenter create() {
    
    return new ProfilePagePresenter();
    
  }
}
