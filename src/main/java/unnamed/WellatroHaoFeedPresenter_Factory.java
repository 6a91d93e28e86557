package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * As with the video factory, schedulerProvider, requestProvider and dataProvider hold
 * RefreshStateAction, ResetStateAction and ExposureReporter.
 */
public final class WellatroHaoFeedPresenter_Factory implements Factory<WellatroHaoFeedPresenter> {
  private final Provider<ChannelData> channelInfoProvider;

  private final Provider<ClearCacheAction> cacheProvider;

  private final Provider<RefreshStateAction> schedulerProvider;

  private final Provider<ResetStateAction> requestProvider;

  private final Provider<ExposureReporter> dataProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  @Override
  public WellatroHaoFeedPresenter get() {
    return create();
  }

  public WellatroHaoFeedPresenter_Factory(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> cacheProvider,
      Provider<RefreshStateAction> schedulerProvider,
      Provider<ResetStateAction> requestProvider,
      Provider<ExposureReporter> dataProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelInfoProvider = channelInfoProvider;
    this.cacheProvider = cacheProvider;
    this.schedulerProvider = schedulerProvider;
    this.requestProvider = requestProvider;
    this.dataProvider = dataProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * Each call builds a new presenter; nothing is cached.
   */
  public WellatroHaoFeedPresenter create() {
    return provide(
        channelInfoProvider, cacheProvider, schedulerProvider, requestProvider, dataProvider, refreshPresenterProvider);
  }

  public static WellatroHaoFeedPresenter provide(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> cacheProvider,
      Provider<RefreshStateAction> schedulerProvider,
      Provider<ResetStateAction> requestProvider,
      Provider<ExposureReporter> dataProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // The order must match the constructor, and no two sources share a type, so the compiler
    // catches a swap. get() is called on each source once per presenter.
    return new WellatroHaoFeedPresenter(
        channelInfoProvider.get(), cacheProvider.get(), schedulerProvider.get(), requestProvider.get(), dataProvider.get(), refreshPresenterProvider.get());
  }

  /**
   * Returns a factory, not a presenter; provide is what builds one.
   */
  public static WellatroHaoFeedPresenter_Factory newInstance(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> cacheProvider,
      Provider<RefreshStateAction> schedulerProvider,
      Provider<ResetStateAction> requestProvider,
      Provider<ExposureReporter> dataProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new WellatroHaoFeedPresenter_Factory(
        channelInfoProvider, cacheProvider, schedulerProvider, requestProvider, dataProvider, refreshPresenterProvider);
  }
}
