/*
 * Builds a PushHistoryPresenter from three providers read only when get() runs, so each get()
 * returns a new presenter. The first two fields hold RefreshStateAction and ResetStateAction
 * providers despite their names, and they go in that order ahead of the refresh presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushHistoryPresenter_Factory implements Factory<PushHistoryPresenter> {
  private final Provider<RefreshStateAction> viewStyleProvider;

  private final Provider<ResetStateAction> dataSourceProvider;

  private final Provider<PushHistoryRefreshPresenter> refreshPresenterProvider;

  public PushHistoryPresenter_Factory(
      Provider<RefreshStateAction> viewStyleProvider,
      Provider<ResetStateAction> dataSourceProvider,
      Provider<PushHistoryRefreshPresenter> refreshPresenterProvider) {
    this.viewStyleProvider = viewStyleProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public PushHistoryPresenter get() {
    return provideInstance(
        viewStyleProvider, dataSourceProvider, refreshPresenterProvider);
  }

  public static PushHistoryPresenter provideInstance(
      Provider<RefreshStateAction> viewStyleProvider,
      Provider<ResetStateAction> dataSourceProvider,
      Provider<PushHistoryRefreshPresenter> refreshPresenterProvider) {
    // Arguments are resolved left to right: the viewStyle provider, the dataSource provider, then
    // the refresh presenter, in the constructor's parameter order.
    return new PushHistoryPresenter(
        viewStyleProvider.get(), dataSourceProvider.get(), refreshPresenterProvider.get());
  }

  /**
   * create keeps the providers as given; nothing is resolved until get().
   */
  public static PushHistoryPresenter_Factory create(
      Provider<RefreshStateAction> viewStyleProvider,
      Provider<ResetStateAction> dataSourceProvider,
      Provider<PushHistoryRefreshPresenter> refreshPresenterProvider) {
    return new PushHistoryPresenter_Factory(
        viewStyleProvider, dataSourceProvider, refreshPresenterProvider);
  }
}
