/*
 * Dagger factory for the RefreshPresenter over FeedItem2 and ProfileFeedRequest. get() resolves a
 * TransformedSearchLoader and a TransformedRequestLoader from their providers and passes them to
 * PresenterModule2.providePresenter. In that module the presenter gets null for its first and last
 * constructor arguments, so only the two loaders come from here.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RefreshPresenterFactory2 implements Factory<RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult>> {
  private final PresenterModule2 module;
  /**
   * Supplies the search loader; each get() calls it once.
   */
  private final Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> listModelProvider;
  /**
   * Supplies the request loader, resolved after the search loader.
   */
  private final Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> detailModelProvider;

  public RefreshPresenterFactory2(PresenterModule2 module, Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> listModelProvider, Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> detailModelProvider) {
    this.module = module;
    this.listModelProvider = listModelProvider;
    this.detailModelProvider = detailModelProvider;
  }

  public RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> get() {
    return provideFromProviders(this.module, this.listModelProvider, this.detailModelProvider);
  }

  /**
   * listModelProvider.get() runs before detailModelProvider.get() because Java evaluates arguments
   * left to right, so any work those providers do happens in that order.
   */
  public static RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> provideFromProviders(PresenterModule2 module, Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> listModelProvider, Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> detailModelProvider) {
    return provideRefreshPresenter(module, listModelProvider.get(), detailModelProvider.get());
  }

  /**
   * Keeps the providers unresolved until get().
   */
  public static RefreshPresenterFactory2 create(PresenterModule2 module, Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> listModelProvider, Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> detailModelProvider) {
    return new RefreshPresenterFactory2(module, listModelProvider, detailModelProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the message on a null presenter;
   * providePresenter as shown always constructs one.
   */
  public static RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> provideRefreshPresenter(PresenterModule2 module, TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> listModel, TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> detailModel) {
    return Preconditions.checkNotNull(module.providePresenter(listModel, detailModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
