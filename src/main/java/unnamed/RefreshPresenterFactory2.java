package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

/**
 * Supplies the RefreshPresenter from PresenterModule2.providePresenter. That method always calls
 * new, so every get() yields a separate presenter.
 */
public final class RefreshPresenterFactory2 implements eub<RefreshPresenter<FeedItem2, ListItem, NewsListResult>> {
  private final PresenterModule2 module;
  private final eui<TransformedSearchLoader<FeedItem2, ListItem, NewsListResult>> listModelProvider;
  private final eui<TransformedRequestLoader<FeedItem2, ListItem, NewsListResult>> detailModelProvider;

  @Override
  public Object d() {
    return get();
  }

  public RefreshPresenterFactory2(PresenterModule2 paramPresenterModule2, eui<TransformedSearchLoader<FeedItem2, ListItem, NewsListResult>> paramInstanceProvider, eui<TransformedRequestLoader<FeedItem2, ListItem, NewsListResult>> paramInstanceProvider1) {
    this.module = paramPresenterModule2;
    this.listModelProvider = paramInstanceProvider;
    this.detailModelProvider = paramInstanceProvider1;
  }

  public RefreshPresenter<FeedItem2, ListItem, NewsListResult> get() {
    return provideFromProviders(this.module, this.listModelProvider, this.detailModelProvider);
  }

  public static RefreshPresenter<FeedItem2, ListItem, NewsListResult> provideFromProviders(PresenterModule2 paramPresenterModule2, eui<TransformedSearchLoader<FeedItem2, ListItem, NewsListResult>> paramInstanceProvider, eui<TransformedRequestLoader<FeedItem2, ListItem, NewsListResult>> paramInstanceProvider1) {
    // The search loader comes first and the request loader second. The module places them between
    // two null arguments in that order. Whether both loaders share one data source depends on what
    // their providers return.
    return provideRefreshPresenter(paramPresenterModule2, paramInstanceProvider.d(), paramInstanceProvider1.d());
  }

  public static RefreshPresenterFactory2 create(PresenterModule2 paramPresenterModule2, eui<TransformedSearchLoader<FeedItem2, ListItem, NewsListResult>> paramInstanceProvider, eui<TransformedRequestLoader<FeedItem2, ListItem, NewsListResult>> paramInstanceProvider1) {
    return new RefreshPresenterFactory2(paramPresenterModule2, paramInstanceProvider, paramInstanceProvider1);
  }

  public static RefreshPresenter<FeedItem2, ListItem, NewsListResult> provideRefreshPresenter(PresenterModule2 paramPresenterModule2, TransformedSearchLoader<FeedItem2, ListItem, NewsListResult> paramTransformedSearchLoader, TransformedRequestLoader<FeedItem2, ListItem, NewsListResult> paramTransformedRequestLoader) {
    // All paths end here, and this is the only call into the module.
    return eud.a(paramPresenterModule2.providePresenter(paramTransformedSearchLoader, paramTransformedRequestLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
