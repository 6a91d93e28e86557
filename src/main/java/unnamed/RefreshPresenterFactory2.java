package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RefreshPresenter from PresenterModule2.providePresenter. That method always calls
 * new, so every get() yields a separate presenter.
 */
public final class RefreshPresenterFactory2 implements Factory<RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult>> {
  private final PresenterModule2 module;
  private final Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> listModelProvider;
  private final Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> detailModelProvider;

  public RefreshPresenterFactory2(PresenterModule2 paramPresenterModule2, Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> paramInstanceProvider, Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> paramInstanceProvider1) {
    this.module = paramPresenterModule2;
    this.listModelProvider = paramInstanceProvider;
    this.detailModelProvider = paramInstanceProvider1;
  }

  public RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> get() {
    return provideFromProviders(this.module, this.listModelProvider, this.detailModelProvider);
  }

  public static RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> provideFromProviders(PresenterModule2 paramPresenterModule2, Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> paramInstanceProvider, Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> paramInstanceProvider1) {
    // The search loader comes first and the request loader second. The module places them between
    // two null arguments in that order. Whether both loaders share one data source depends on what
    // their providers return.
    return provideRefreshPresenter(paramPresenterModule2, paramInstanceProvider.get(), paramInstanceProvider1.get());
  }

  public static RefreshPresenterFactory2 create(PresenterModule2 paramPresenterModule2, Provider<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> paramInstanceProvider, Provider<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> paramInstanceProvider1) {
    return new RefreshPresenterFactory2(paramPresenterModule2, paramInstanceProvider, paramInstanceProvider1);
  }

  public static RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> provideRefreshPresenter(PresenterModule2 paramPresenterModule2, TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> paramTransformedSearchLoader, TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> paramTransformedRequestLoader) {
    // All paths end here, and this is the only call into the module.
    return Preconditions.checkNotNull(paramPresenterModule2.providePresenter(paramTransformedSearchLoader, paramTransformedRequestLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
