/*
 * Builds a MyProfileFeedPresenter as a Dagger Factory from six providers fixed at construction.
 * get forwards to provide, which calls the static providePresenter; that resolves each provider on
 * every call, so each get makes a new presenter while the providers decide whether its
 * dependencies are shared. The refresh presenter, request and user id go to the constructor, and
 * the three use cases are set afterwards through ProfileFeedPresenterSetters. create is the static
 * entry point that wraps the providers in a new factory.
 */
package unnamed;

import com.wellatro.news.profile.MyProfileFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyProfileFeedPresenterFactory
    implements Factory<MyProfileFeedPresenter> {

  private final Provider<RefreshPresenter<FeedItem2, 
      ProfileFeedRequest, NewsListResult>> refreshPresenter;
  
  private final Provider<ContextualRequest> feedModel;
  
  private final Provider<String> userId;
  
  private final Provider<UpdateUserInfoUseCase> feedSource;
  
  private final Provider<FriendsUseCase> feedLoader;
  
  private final Provider<FansUseCase> feedStore;

  @Override
  public MyProfileFeedPresenter get() {
    return provide();
  }

  public MyProfileFeedPresenterFactory(
      Provider<RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult>> refreshPresenter, 
      Provider<ContextualRequest> feedModel, 
      Provider<String> userId, 
      Provider<UpdateUserInfoUseCase> feedSource, 
      Provider<FriendsUseCase> feedLoader, 
      Provider<FansUseCase> feedStore) {
    
    this.refreshPresenter = refreshPresenter;
    this.feedModel = feedModel;
    this.userId = userId;
    this.feedSource = feedSource;
    this.feedLoader = feedLoader;
    this.feedStore = feedStore;
    
  }

  public MyProfileFeedPresenter provide() {
    return providePresenter(refreshPresenter, feedModel, userId,
        feedSource, feedLoader, feedStore);
  }

  public static MyProfileFeedPresenter providePresenter(
      Provider<RefreshPresenter<FeedItem2, 
          ProfileFeedRequest, NewsListResult>> refreshPresenter, 
          Provider<ContextualRequest> feedModel, 
          Provider<String> userId, 
          Provider<UpdateUserInfoUseCase> feedSource, 
          Provider<FriendsUseCase> feedLoader, 
          Provider<FansUseCase> feedStore) {
    
    // userId is resolved when the presenter is built and handed to its constructor, so a later
    // value from the provider does not reach an instance already built here.
    MyProfileFeedPresenter instance = new MyProfileFeedPresenter(
        refreshPresenter.get(), feedModel.get(), userId.get());
    // These setters run after construction, so the presenter's constructor cannot rely on these
    // three use cases.
    ProfileFeedPresenterSetters.setAdapter(instance, feedSource.get());
    ProfileFeedPresenterSetters.setLoader(instance, feedLoader.get());
    ProfileFeedPresenterSetters.setState(instance, feedStore.get());
    return instance;
    
  }

  public static MyProfileFeedPresenterFactory create(
      Provider<RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult>> refreshPresenter, 
      Provider<ContextualRequest> feedModel, 
      Provider<String> userId, 
      Provider<UpdateUserInfoUseCase> feedSource, 
      Provider<FriendsUseCase> feedLoader, 
      Provider<FansUseCase> feedStore) {
    
    return new MyProfileFeedPresenterFactory(refreshPresenter, feedModel, userId,
        feedSource, feedLoader, feedStore);
    
  }
}
