/*
 * Dagger Factory that builds KuaiXunChannelPresenter objects from six providers. The constructor
 * and create store the providers without calling them. get() forwards them to newInstance, which
 * resolves each once and feeds the results to the presenter constructor. Unlike the KuaiShou
 * factory, it takes no fallback-feed use case.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaixun.KuaiXunChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no presenter of its own, so every get() returns a newly built one.
 */
public final class KuaiXunChannelPresenterFactory implements Factory<KuaiXunChannelPresenter> {
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ClearCacheAction> clearCacheActionProvider;

  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<ExposureReporter> exposureReporterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Saves the six providers as given. None is called here, so a null one only fails later inside
   * get().
   */
  public KuaiXunChannelPresenterFactory(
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
   * Passes the stored providers to newInstance unchanged.
   */
  @Override
  public KuaiXunChannelPresenter get() {
    return newInstance(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider);
  }

  /**
   * Calls get() on the providers in declaration order, channel data first and the refresh
   * presenter last, and hands the results positionally to the constructor. An exception from any
   * provider stops construction and propagates to the caller.
   */
  public static KuaiXunChannelPresenter newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new KuaiXunChannelPresenter(
        channelDataProvider.get(),
        clearCacheActionProvider.get(),
        refreshStateActionProvider.get(),
        resetStateActionProvider.get(),
        exposureReporterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Gives the same result as the public constructor called with the same six providers.
   */
  public static KuaiXunChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new KuaiXunChannelPresenterFactory(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider);
  }
}
