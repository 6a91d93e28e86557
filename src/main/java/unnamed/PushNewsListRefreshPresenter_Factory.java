package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PushNewsListRefreshPresenter on every get(), from the refresh base, base and view
 * base presenters in that order.
 */
public final class PushNewsListRefreshPresenter_Factory implements Factory<PushNewsListRefreshPresenter> {
  private final Provider<PushHistoryRefreshBasePresenter> refreshBasePresenterProvider;

  private final Provider<PushHistoryBasePresenter> basePresenterProvider;

  private final Provider<PushHistoryViewBasePresenter> viewBasePresenterProvider;

  public PushNewsListRefreshPresenter_Factory(
      Provider<PushHistoryRefreshBasePresenter> refreshBasePresenterProvider,
      Provider<PushHistoryBasePresenter> basePresenterProvider,
      Provider<PushHistoryViewBasePresenter> viewBasePresenterProvider) {
    this.refreshBasePresenterProvider = refreshBasePresenterProvider;
    this.basePresenterProvider = basePresenterProvider;
    this.viewBasePresenterProvider = viewBasePresenterProvider;
  }

  @Override
  public PushNewsListRefreshPresenter get() {
    return provideInstance(refreshBasePresenterProvider, basePresenterProvider, viewBasePresenterProvider);
  }

  public static PushNewsListRefreshPresenter provideInstance(
      Provider<PushHistoryRefreshBasePresenter> refreshBasePresenterProvider,
      Provider<PushHistoryBasePresenter> basePresenterProvider,
      Provider<PushHistoryViewBasePresenter> viewBasePresenterProvider) {
    return new PushNewsListRefreshPresenter(
        refreshBasePresenterProvider.get(), basePresenterProvider.get(), viewBasePresenterProvider.get());
  }

  public static PushNewsListRefreshPresenter_Factory create(
      Provider<PushHistoryRefreshBasePresenter> refreshBasePresenterProvider,
      Provider<PushHistoryBasePresenter> basePresenterProvider,
      Provider<PushHistoryViewBasePresenter> viewBasePresenterProvider) {
    return new PushNewsListRefreshPresenter_Factory(
        refreshBasePresenterProvider, basePresenterProvider, viewBasePresenterProvider);
  }
}
