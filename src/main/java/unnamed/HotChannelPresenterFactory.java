/*
 * Dagger factory for HotChannelPresenter. It keeps six providers, and each get reads every
 * provider once, in constructor order, and passes the results to a new presenter. create builds
 * the factory from providers, and the static newInstance builds a presenter straight from
 * providers without one.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotChannelPresenterFactory implements Factory<HotChannelPresenter> {
  /**
   * Providers are stored unresolved and read only when a presenter is built.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ClearCacheAction> clearCacheActionProvider;

  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<ExposureReporter> exposureReporterProvider;

  /**
   * Supplies the HotRefreshPresenter passed as the last constructor argument.
   */
  private final Provider<HotRefreshPresenter> refreshPresenterProvider;

  public HotChannelPresenterFactory(Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {

    this.channelDataProvider = channelDataProvider;
    this.clearCacheActionProvider = clearCacheActionProvider;
    this.refreshStateActionProvider = refreshStateActionProvider;
    this.resetStateActionProvider = resetStateActionProvider;
    this.exposureReporterProvider = exposureReporterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;

  }

  @Override
  public HotChannelPresenter get() {
    // get and provide behave the same; both delegate to newInstance.
    return provide();
  }

  public HotChannelPresenter provide() {
    return newInstance(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider
    );
  }

  public static HotChannelPresenter newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {
    // Each provider's get runs once per presenter, in this order, so a provider returning new
    // objects gives each presenter its own dependencies.
    return new HotChannelPresenter(
        channelDataProvider.get(),
        clearCacheActionProvider.get(),
        refreshStateActionProvider.get(),
        resetStateActionProvider.get(),
        exposureReporterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Only stores the providers; no presenter is built until get is called.
   */
  public static HotChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {
    return new HotChannelPresenterFactory(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider);
  }
}
