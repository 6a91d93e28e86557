package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaixun.KuaiXunChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KuaiXunChannelPresenterFactory implements Factory<KuaiXunChannelPresenter> {
  private final Provider<ChannelData> channelInfoProvider;

  private final Provider<ClearCacheAction> channelDataProvider;

  private final Provider<RefreshStateAction> listDataProvider;

  private final Provider<ResetStateAction> cacheProvider;

  private final Provider<ExposureReporter> adapterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  public KuaiXunChannelPresenterFactory(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelInfoProvider = channelInfoProvider;
    this.channelDataProvider = channelDataProvider;
    this.listDataProvider = listDataProvider;
    this.cacheProvider = cacheProvider;
    this.adapterProvider = adapterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public KuaiXunChannelPresenter get() {
    return newInstance(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }

  public static KuaiXunChannelPresenter newInstance(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new KuaiXunChannelPresenter(
        channelInfoProvider.get(),
        channelDataProvider.get(),
        listDataProvider.get(),
        cacheProvider.get(),
        adapterProvider.get(),
        refreshPresenterProvider.get());
  }

  public static KuaiXunChannelPresenterFactory create(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new KuaiXunChannelPresenterFactory(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }
}
