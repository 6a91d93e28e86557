package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;

/**
 * Field names do not match their types: schedulerProvider holds RefreshStateAction,
 * requestProvider holds ResetStateAction and dataProvider holds ExposureReporter. Go by the type.
 */
public final class VideoChannelPresenter_Factory implements eub<VideoChannelPresenter> {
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

  public VideoChannelPresenter_Factory(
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
  public VideoChannelPresenter create() {
    return provide(
        channelInfoProvider, cacheProvider, schedulerProvider, requestProvider, dataProvider, refreshPresenterProvider);
  }

  public static VideoChannelPresenter provide(
      eui<ChannelData> channelInfoProvider,
      eui<ClearCacheAction> cacheProvider,
      eui<RefreshStateAction> schedulerProvider,
      eui<ResetStateAction> requestProvider,
      eui<ExposureReporter> dataProvider,
      eui<NormalRefreshPresenter> refreshPresenterProvider) {
    // The order must match the constructor: ChannelData, ClearCacheAction, RefreshStateAction,
    // ResetStateAction, ExposureReporter, NormalRefreshPresenter. d() is called on each source
    // once per presenter.
    return new VideoChannelPresenter(
        channelInfoProvider.d(), cacheProvider.d(), schedulerProvider.d(), requestProvider.d(), dataProvider.d(), refreshPresenterProvider.d());
  }

  /**
   * Returns a factory, not a presenter; provide is what builds one.
   */
  public static VideoChannelPresenter_Factory newInstance(
      eui<ChannelData> channelInfoProvider,
      eui<ClearCacheAction> cacheProvider,
      eui<RefreshStateAction> schedulerProvider,
      eui<ResetStateAction> requestProvider,
      eui<ExposureReporter> dataProvider,
      eui<NormalRefreshPresenter> refreshPresenterProvider) {
    return new VideoChannelPresenter_Factory(
        channelInfoProvider, cacheProvider, schedulerProvider, requestProvider, dataProvider, refreshPresenterProvider);
  }
}
