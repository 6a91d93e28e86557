/*
 * Builds a ProfilePagePresenter as a Dagger Factory: get forwards to provide, which passes the
 * seven stored providers to the static providePresenter. That method creates the presenter with
 * its no-argument constructor, then resolves each provider once and writes the result into a field
 * through ProfilePagePresenterInjector, where several use cases land in fields with different
 * names. create returns a bare presenter with none of these fields set.
 */
package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfilePagePresenterFactory
    implements Factory<ProfilePagePresenter> {
  
  private Provider<UpdateUserInfoUseCase> profileSource;
  
  private Provider<FriendsUseCase> feedLoader;
  
  private Provider<FansUseCase> feedStore;
  
  private Provider<IsFollowingUseCase> profileAction;
  
  private Provider<IsUserFollowedUseCase> profileCover;
  
  private Provider<IsUserBlockedUseCase> profileStatus;
  
  private Provider<FetchUserInfoUseCase> profileInfo;

  @Override
  public ProfilePagePresenter get() {
    return provide();
  }

  public ProfilePagePresenter provide() {
    return providePresenter(profileSource, feedLoader, feedStore, profileAction, 
        profileCover, profileStatus, profileInfo);
  }

  public static ProfilePagePresenter providePresenter(
      Provider<UpdateUserInfoUseCase> profileSource,
      Provider<FriendsUseCase> feedLoader,
      Provider<FansUseCase> feedStore,
      Provider<IsFollowingUseCase> profileAction,
      Provider<IsUserFollowedUseCase> profileCover,
      Provider<IsUserBlockedUseCase> profileStatus,
      Provider<FetchUserInfoUseCase> profileInfo) {
    
    // Every dependency is set after construction, so the constructor cannot use any of them.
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

  public static ProfilePagePresenter create() {
    
    return new ProfilePagePresenter();
    
  }
}
