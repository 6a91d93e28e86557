/*
 * Dagger Factory for ThemeChannelPresenter built from six providers. The constructor and create
 * only keep the providers. get() hands them to newInstance, which resolves each once and passes
 * the values in constructor order, so every request produces a new presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ThemeChannelPresenter from six providers.
 */
public final class ThemeChannelPresenterFactory implements Factory<ThemeChannelPresenter> {
  /**
   * The field order follows the presenter's constructor, channel data first and the refresh
   * presenter last.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ClearCacheAction> clearCacheActionProvider;

  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<ExposureReporter> exposureReporterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Plain assignment: the providers are neither checked nor called, so a null one only fails
   * inside get().
   */
  public ThemeChannelPresenterFactory(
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
   * Builds a fresh presenter on every call by going through newInstance.
   */
  @Override
  public ThemeChannelPresenter get() {
    return newInstance(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider);
  }

  /**
   * Resolves each provider once, left to right, and places the results positionally in the
   * constructor call, so the order must match the presenter's parameters. Any exception from a
   * provider escapes and leaves no presenter. Being static, it can be called without a factory.
   */
  public static ThemeChannelPresenter newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ThemeChannelPresenter(
        channelDataProvider.get(),
        clearCacheActionProvider.get(),
        refreshStateActionProvider.get(),
        resetStateActionProvider.get(),
        exposureReporterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Just stores the providers for later get() calls.
   */
  public static ThemeChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ThemeChannelPresenterFactory(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider);
  }
}
