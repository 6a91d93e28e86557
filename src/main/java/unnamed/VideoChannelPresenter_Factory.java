/*
 * Dagger factory for VideoChannelPresenter that keeps one Provider per constructor dependency:
 * channel data, cache clearing, refresh and reset state actions, an exposure reporter and a
 * NormalRefreshPresenter. Each get() builds a new presenter from these, resolving every provider
 * at that moment, so no two presenters built here share an instance unless a provider itself
 * returns a shared one.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoChannelPresenter_Factory implements Factory<VideoChannelPresenter> {
  /**
   * Supplies the ChannelData for the presenter's first constructor argument.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ClearCacheAction> clearCacheActionProvider;

  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<ExposureReporter> exposureReporterProvider;

  /**
   * Supplies the NormalRefreshPresenter, the last constructor argument.
   */
  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * get() delegates to create and then provide, so every call builds a new presenter.
   */
  @Override
  public VideoChannelPresenter get() {
    return create();
  }

  /**
   * Only stores the six providers; none is resolved here.
   */
  public VideoChannelPresenter_Factory(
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
   * Passes the stored providers to provide in the constructor's order.
   */
  public VideoChannelPresenter create() {
    return provide(
        channelDataProvider, clearCacheActionProvider, refreshStateActionProvider, resetStateActionProvider, exposureReporterProvider, refreshPresenterProvider);
  }

  public static VideoChannelPresenter provide(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // The order must match the constructor: ChannelData, ClearCacheAction, RefreshStateAction,
    // ResetStateAction, ExposureReporter, NormalRefreshPresenter. get() is called on each source
    // once per presenter.
    return new VideoChannelPresenter(
        channelDataProvider.get(), clearCacheActionProvider.get(), refreshStateActionProvider.get(), resetStateActionProvider.get(), exposureReporterProvider.get(), refreshPresenterProvider.get());
  }

  /**
   * Builds a factory from the six providers, not a presenter.
   */
  public static VideoChannelPresenter_Factory newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new VideoChannelPresenter_Factory(
        channelDataProvider, clearCacheActionProvider, refreshStateActionProvider, resetStateActionProvider, exposureReporterProvider, refreshPresenterProvider);
  }
}
