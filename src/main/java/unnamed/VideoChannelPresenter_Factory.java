package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video.VideoChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field names do not match their types: schedulerProvider holds RefreshStateAction,
 * requestProvider holds ResetStateAction and dataProvider holds ExposureReporter. Go by the type.
 */
public final class VideoChannelPresenter_Factory implements Factory<VideoChannelPresenter> {
  private final Provider<ChannelData> channelInfoProvider;

  private final Provider<ClearCacheAction> cacheProvider;

  private final Provider<RefreshStateAction> schedulerProvider;

  private final Provider<ResetStateAction> requestProvider;

  private final Provider<ExposureReporter> dataProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  @Override
  public VideoChannelPresenter get() {
    return create();
  }

  public VideoChannelPresenter_Factory(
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
  public VideoChannelPresenter create() {
    return provide(
        channelInfoProvider, cacheProvider, schedulerProvider, requestProvider, dataProvider, refreshPresenterProvider);
  }

  public static VideoChannelPresenter provide(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> cacheProvider,
      Provider<RefreshStateAction> schedulerProvider,
      Provider<ResetStateAction> requestProvider,
      Provider<ExposureReporter> dataProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    // The order must match the constructor: ChannelData, ClearCacheAction, RefreshStateAction,
    // ResetStateAction, ExposureReporter, NormalRefreshPresenter. get() is called on each source
    // once per presenter.
    return new VideoChannelPresenter(
        channelInfoProvider.get(), cacheProvider.get(), schedulerProvider.get(), requestProvider.get(), dataProvider.get(), refreshPresenterProvider.get());
  }

  /**
   * Returns a factory, not a presenter; provide is what builds one.
   */
  public static VideoChannelPresenter_Factory newInstance(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> cacheProvider,
      Provider<RefreshStateAction> schedulerProvider,
      Provider<ResetStateAction> requestProvider,
      Provider<ExposureReporter> dataProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new VideoChannelPresenter_Factory(
        channelInfoProvider, cacheProvider, schedulerProvider, requestProvider, dataProvider, refreshPresenterProvider);
  }
}
