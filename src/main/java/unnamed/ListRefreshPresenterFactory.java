/*
 * Combines the two following-list loaders into a RefreshPresenter through
 * PresenterModule.createRefreshPresenter. create stores the module with one provider for the
 * TransformedSearchLoader and one for the TransformedRequestLoader. Each get() resolves both and
 * passes them on, so every call returns a new presenter. The loader types match those from
 * ListInteractorFactory and ListPresenterFactory.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListRefreshPresenterFactory implements Factory<RefreshPresenter<FeedItem2, TimelineParam, FollowingListResult>> {
  private final PresenterModule module;

  /**
   * Resolved first on each get() and passed as the interactor argument.
   */
  private final Provider<TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult>> interactorProvider;

  /**
   * Resolved second, after the interactor, and passed as the presenter argument.
   */
  private final Provider<TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult>> presenterProvider;

  public ListRefreshPresenterFactory(
      PresenterModule module,
      Provider<TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult>> interactorProvider,
      Provider<TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult>> presenterProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.presenterProvider = presenterProvider;
  }

  public RefreshPresenter<FeedItem2, TimelineParam, FollowingListResult> get() {
    return provideInstance(module, interactorProvider, presenterProvider);
  }

  public static RefreshPresenter<FeedItem2, TimelineParam, FollowingListResult> provideInstance(
      PresenterModule module,
      Provider<TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult>> interactorProvider,
      Provider<TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult>> presenterProvider) {
    // Arguments are evaluated left to right, so the search loader is built before the request
    // loader.
    return provideRefreshPresenter(module, interactorProvider.get(), presenterProvider.get());
  }

  public static ListRefreshPresenterFactory create(
      PresenterModule module,
      Provider<TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult>> interactorProvider,
      Provider<TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult>> presenterProvider) {
    return new ListRefreshPresenterFactory(module, interactorProvider, presenterProvider);
  }

  /**
   * The module places these loaders in the second and third slots of the RefreshPresenter
   * constructor and passes null in the first and fourth.
   */
  public static RefreshPresenter<FeedItem2, TimelineParam, FollowingListResult> provideRefreshPresenter(
      PresenterModule instance,
      TransformedSearchLoader<FeedItem2, TimelineParam, FollowingListResult> interactor,
      TransformedRequestLoader<FeedItem2, TimelineParam, FollowingListResult> presenter) {
    // The presenter goes through Preconditions.checkNotNull with the no-null message.
    return Preconditions.checkNotNull(
        instance.createRefreshPresenter(interactor, presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
