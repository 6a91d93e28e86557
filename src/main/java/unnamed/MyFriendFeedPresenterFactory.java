/*
 * Builds a MyFriendActivitiesFeedPresenter as a Dagger Factory: get forwards to provide, which
 * hands the seven stored providers to the static providePresenter. That method resolves every
 * provider once per call, passes the refresh presenter and request to the constructor, then fills
 * three more dependencies through ProfileFeedPresenterSetters and the last two through
 * MyFriendFeedPresenterInjector. createPresenter only runs the constructor with values already
 * resolved, so its result lacks the five dependencies set afterwards.
 */
package unnamed;

import com.wellatro.news.profile.MyFriendActivitiesFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyFriendFeedPresenterFactory
    implements Factory<MyFriendActivitiesFeedPresenter> {

  private Provider<RefreshPresenter<FeedItem2, 
      TimelineParam, FollowingListResult>> refreshPresenter;
  
  private Provider<ContextualRequest> feedModel;
  
  private Provider<UpdateUserInfoUseCase> feedSource;
  
  private Provider<FriendsUseCase> feedLoader;
  
  private Provider<FansUseCase> feedStore;
  
  private Provider<FollowingListUseCase> feedExtra;
  
  private Provider<FollowingUseCase> feedHeader;

  @Override
  public MyFriendActivitiesFeedPresenter get() {
    return provide();
  }

  public MyFriendActivitiesFeedPresenter provide() {
    return providePresenter(refreshPresenter, feedModel, feedSource, 
        feedLoader, feedStore, feedExtra, feedHeader);
  }

  public static MyFriendActivitiesFeedPresenter providePresenter(
      Provider<RefreshPresenter<FeedItem2, 
          TimelineParam, FollowingListResult>> refreshPresenter,
      Provider<ContextualRequest> feedModel,
      Provider<UpdateUserInfoUseCase> feedSource,
      Provider<FriendsUseCase> feedLoader,
      Provider<FansUseCase> feedStore,
      Provider<FollowingListUseCase> feedExtra,
      Provider<FollowingUseCase> feedHeader) {
    // The presenter is only partly wired at this point; it should not be used before the setter
    // calls below have run.
    MyFriendActivitiesFeedPresenter instance = 
        new MyFriendActivitiesFeedPresenter(
            refreshPresenter.get(), feedModel.get());
    ProfileFeedPresenterSetters.setAdapter(instance, feedSource.get());
    ProfileFeedPresenterSetters.setLoader(instance, feedLoader.get());
    ProfileFeedPresenterSetters.setState(instance, feedStore.get());
    // FollowingListUseCase and FollowingUseCase go into the friend-specific fields through the
    // injector, not through the shared setters.
    MyFriendFeedPresenterInjector.setFeedExtra(instance, feedExtra.get());
    MyFriendFeedPresenterInjector.setFeedHeader(instance, feedHeader.get());
    return instance;
  }

  public static MyFriendActivitiesFeedPresenter createPresenter(
      RefreshPresenter<FeedItem2, 
          TimelineParam, FollowingListResult> refreshPresenter, 
          ContextualRequest feedModel) {
    return new MyFriendActivitiesFeedPresenter(refreshPresenter, feedModel);
  }
}
