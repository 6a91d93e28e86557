package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.yidianhaofeed.WellatroHaoFeedPresenter;

/**
 * As with the video factory, schedulerProvider, requestProvider and dataProvider hold
 * RefreshStateAction, ResetStateAction and ExposureReporter.
 */
public final class WellatroHaoFeedPresenter_Factory implements eub<WellatroHaoFeedPresenter> {
  private final eui<ChannelData> channelInfoProvider;

  private final eui<ClearCacheAction> cacheProvider;

  private final eui<RefreshStateAction> schedulerProvider;

  private final eui<ResetStateAction> requestProvider;

  private final eui<ExposureReporter> dataProvider;

  private final eui<NormalRefreshPresenter> refreshPresenterProvider;

  @Override
  public Object d() {
    return create();
  }

  public WellatroHaoFeedPresenter_Factory(
      eui<ChannelData> channelInfoProvider,
      eui<ClearCacheAction> cacheProvider,
      eui<RefreshStateAction> schedulerProvider,
      eui<ResetStateAction> requestProvider,
      eui<ExposureReporter> dataProvider,
      eui<NormalRefreshPresenter> refreshPresenterProvider) {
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
      eui<ChannelData> channelInfoProvider,
      eui<ClearCacheAction> cacheProvider,
      eui<RefreshStateAction> schedulerProvider,
      eui<ResetStateAction> requestProvider,
      eui<ExposureReporter> dataProvider,
      eui<NormalRefreshPresenter> refreshPresenterProvider) {
    // The order must match the constructor, and no two sources share a type, so the compiler
    // catches a swap. d() is called on each source once per presenter.
    return new WellatroHaoFeedPresenter(
        channelInfoProvider.d(), cacheProvider.d(), schedulerProvider.d(), requestProvider.d(), dataProvider.d(), refreshPresenterProvider.d());
  }

  /**
   * Returns a factory, not a presenter; provide is what builds one.
   */
  public static WellatroHaoFeedPresenter_Factory newInstance(
      eui<ChannelData> channelInfoProvider,
      eui<ClearCacheAction> cacheProvider,
      eui<RefreshStateAction> schedulerProvider,
      eui<ResetStateAction> requestProvider,
      eui<ExposureReporter> dataProvider,
      eui<NormalRefreshPresenter> refreshPresenterProvider) {
    return new WellatroHaoFeedPresenter_Factory(
        channelInfoProvider, cacheProvider, schedulerProvider, requestProvider, dataProvider, refreshPresenterProvider);
  }
}
