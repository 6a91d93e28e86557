/*
 * Builds the profile-feed RefreshPresenter for FeedItem2, ProfileFeedRequest and NewsListResult
 * through NewsListModule.providePresenter. create stores the module with one provider per loader.
 * Each get() resolves the search loader, then the request loader, and passes both to the module.
 * The search loader type matches what DetailInteractorFactory supplies.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RefreshPresenterFactory implements Factory<RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult>> {
  private final NewsListModule module;

  /**
   * Resolved first on every get(); its type is the one DetailInteractorFactory produces.
   */
  private final Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> interactorProvider;

  /**
   * Resolved after the interactor and passed as the second argument to providePresenter.
   */
  private final Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> presenterProvider;

  public RefreshPresenterFactory(
      NewsListModule module,
      Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> interactorProvider,
      Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> presenterProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.presenterProvider = presenterProvider;
  }

  public RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> get() {
    return provideInstance(module, interactorProvider, presenterProvider);
  }

  public static RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> provideInstance(
      NewsListModule module,
      Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> interactorProvider,
      Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> presenterProvider) {
    // Java's left-to-right evaluation fixes the provider call order: interactor, then presenter.
    return provideRefreshPresenter(module, interactorProvider.get(), presenterProvider.get());
  }

  /**
   * Creation only stores the module and providers; neither loader is built yet.
   */
  public static RefreshPresenterFactory create(
      NewsListModule module,
      Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> interactorProvider,
      Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> presenterProvider) {
    return new RefreshPresenterFactory(module, interactorProvider, presenterProvider);
  }

  /**
   * Takes already-built loaders, so callers can bypass the providers; a null from providePresenter
   * raises NullPointerException.
   */
  public static RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> provideRefreshPresenter(
      NewsListModule instance,
      TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> interactor,
      TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> presenter) {
    // The module's result is passed to Preconditions.checkNotNull with a message saying null may not be returned here.
    return Preconditions.checkNotNull(
        instance.providePresenter(interactor, presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
