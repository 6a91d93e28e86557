/*
 * Dagger Factory for StockChannelPresenter. It keeps six providers and resolves them only when a
 * presenter is requested. Each get() forwards the stored providers to newInstance, which calls
 * every provider once and builds a new presenter from the results in constructor order.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a StockChannelPresenter from six providers.
 */
public final class StockChannelPresenterFactory implements Factory<StockChannelPresenter> {
  /**
   * The provider fields appear in the same order as the presenter's constructor parameters.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ClearCacheAction> clearCacheActionProvider;

  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<ExposureReporter> exposureReporterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Only assigns the providers. None is invoked, so a missing one fails later, at get().
   */
  public StockChannelPresenterFactory(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.clearCacheActionProvider = clearCacheActionProvider;
    this.refreshStateActionProvider = refreshStateActionProvider;
    this.resetStateActionProvider = resetStateActionProvider;
    this.exposureReporterProvider = exposureReporterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * Delegates to newInstance, so no presenter is reused between calls.
   */
  @Override
  public StockChannelPresenter get() {
    return newInstance(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider);
  }

  /**
   * Calls each provider's get() in parameter order, from channel data to the refresh presenter,
   * and passes the values straight to the constructor. The order must match the presenter's
   * signature. If a provider throws, the exception propagates and no presenter is returned. It can
   * be used without a factory instance.
   */
  public static StockChannelPresenter newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new StockChannelPresenter(
        channelDataProvider.get(),
        clearCacheActionProvider.get(),
        refreshStateActionProvider.get(),
        resetStateActionProvider.get(),
        exposureReporterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Holds the providers only; nothing resolves until get().
   */
  public static StockChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new StockChannelPresenterFactory(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider);
  }
}
