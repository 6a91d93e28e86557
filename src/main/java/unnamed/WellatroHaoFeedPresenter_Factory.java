/*
 * Dagger factory for WellatroHaoFeedPresenter that keeps one Provider per constructor dependency:
 * channel data, cache clearing, refresh and reset state actions, an exposure reporter and a
 * NormalRefreshPresenter. Each get() builds a new presenter, resolving every provider at that
 * moment, so whether two presenters share a dependency depends only on what each provider returns.
 * WellatroHaoChannelFragment casts its injected presenter to this type.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WellatroHaoFeedPresenter_Factory implements Factory<WellatroHaoFeedPresenter> {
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
  public WellatroHaoFeedPresenter get() {
    return create();
  }

  /**
   * Only stores the six providers; none is resolved here.
   */
  public WellatroHaoFeedPresenter_Factory(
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
  public WellatroHaoFeedPresenter create() {
    return provide(
        channelDataProvider, clearCacheActionProvider, refreshStateActionProvider, resetStateActionProvider, exposureReporterProvider, refreshPresenterProvider);
  }

  public static WellatroHaoFeedPresenter provide(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // The order must match the constructor, and no two sources share a type, so the compiler
    // catches a swap. get() is called on each source once per presenter.
    return new WellatroHaoFeedPresenter(
        channelDataProvider.get(), clearCacheActionProvider.get(), refreshStateActionProvider.get(), resetStateActionProvider.get(), exposureReporterProvider.get(), refreshPresenterProvider.get());
  }

  /**
   * Builds a factory from the six providers, not a presenter.
   */
  public static WellatroHaoFeedPresenter_Factory newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new WellatroHaoFeedPresenter_Factory(
        channelDataProvider, clearCacheActionProvider, refreshStateActionProvider, resetStateActionProvider, exposureReporterProvider, refreshPresenterProvider);
  }
}
