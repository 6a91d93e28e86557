/*
 * Dagger Factory that produces LocalChannelPresenter from seven providers, one of them a
 * CityResetUseCase that the other channel factories here lack. The constructor and create only
 * store the providers. get() sends them to newInstance, which calls each once and forwards the
 * values in constructor order, so every get() yields a separate presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a LocalChannelPresenter. CityResetUseCase comes second, between ChannelData and
 * ClearCacheAction.
 */
public final class LocalChannelPresenterFactory implements Factory<LocalChannelPresenter> {
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<CityResetUseCase> cityResetUseCaseProvider;

  private final Provider<ClearCacheAction> clearCacheActionProvider;

  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<ExposureReporter> exposureReporterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Stores the providers without validating them. A null provider only fails when get() reaches
   * it.
   */
  public LocalChannelPresenterFactory(
      Provider<ChannelData> channelDataProvider,
      Provider<CityResetUseCase> cityResetUseCaseProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelDataProvider = channelDataProvider;
    this.cityResetUseCaseProvider = cityResetUseCaseProvider;
    this.clearCacheActionProvider = clearCacheActionProvider;
    this.refreshStateActionProvider = refreshStateActionProvider;
    this.resetStateActionProvider = resetStateActionProvider;
    this.exposureReporterProvider = exposureReporterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * Hands the stored providers to newInstance. The presenter is never cached here.
   */
  @Override
  public LocalChannelPresenter get() {
    return newInstance(
        channelDataProvider,
        cityResetUseCaseProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider);
  }

  /**
   * Calls get() on every provider from left to right: channel data first, then the city reset use
   * case, with the refresh presenter last. The values go into the constructor positionally. If a
   * provider throws partway, the providers after it are not called and no presenter is returned.
   * It can be used on its own with any set of providers.
   */
  public static LocalChannelPresenter newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<CityResetUseCase> cityResetUseCaseProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new LocalChannelPresenter(
        channelDataProvider.get(),
        cityResetUseCaseProvider.get(),
        clearCacheActionProvider.get(),
        refreshStateActionProvider.get(),
        resetStateActionProvider.get(),
        exposureReporterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Only wraps the providers; none is resolved before get().
   */
  public static LocalChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<CityResetUseCase> cityResetUseCaseProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // Equivalent to the public constructor called with the same seven providers.
    return new LocalChannelPresenterFactory(
        channelDataProvider,
        cityResetUseCaseProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider);
  }
}
