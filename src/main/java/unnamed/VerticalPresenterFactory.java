/*
 * Builds a VerticalPresenter from four providers: the VerticalData, the VerticalRefreshPresenter
 * and two state actions. get delegates to the static provideVerticalPresenter, which reads each
 * provider at call time. Nothing is cached here; caching comes from the DoubleCheck wrapper that
 * VerticalComponent puts around this factory.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalRefreshPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerticalPresenterFactory implements Factory<VerticalPresenter> {
  private final Provider<VerticalData> verticalDataProvider;

  private final Provider<VerticalRefreshPresenter> refreshPresenterProvider;

  /**
   * Supplies the RefreshStateAction, which is passed third to the VerticalPresenter constructor.
   */
  private final Provider<RefreshStateAction> loadMorePresenterProvider;

  /**
   * Supplies the ResetStateAction, which is passed fourth to the constructor.
   */
  private final Provider<ResetStateAction> headerPresenterProvider;

  public VerticalPresenterFactory(Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider,
      Provider<RefreshStateAction> loadMorePresenterProvider,
      Provider<ResetStateAction> headerPresenterProvider) {
    this.verticalDataProvider = verticalDataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.loadMorePresenterProvider = loadMorePresenterProvider;
    this.headerPresenterProvider = headerPresenterProvider;
  }

  @Override
  public VerticalPresenter get() {
    return provideVerticalPresenter(verticalDataProvider, refreshPresenterProvider, loadMorePresenterProvider, headerPresenterProvider);
  }

  public static VerticalPresenter provideVerticalPresenter(
      Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider,
      Provider<RefreshStateAction> loadMorePresenterProvider,
      Provider<ResetStateAction> headerPresenterProvider) {
    // Providers are read in argument order, so when nothing is cached yet the refresh presenter
    // and its whole chain are created before the two state actions.
    return new VerticalPresenter(verticalDataProvider.get(), refreshPresenterProvider.get(), loadMorePresenterProvider.get(), headerPresenterProvider.get());
  }

  public static VerticalPresenterFactory create(
      Provider<VerticalData> verticalDataProvider,
      Provider<VerticalRefreshPresenter> refreshPresenterProvider,
      Provider<RefreshStateAction> loadMorePresenterProvider,
      Provider<ResetStateAction> headerPresenterProvider) {
    return new VerticalPresenterFactory(verticalDataProvider, refreshPresenterProvider, loadMorePresenterProvider, headerPresenterProvider);
  }
}
