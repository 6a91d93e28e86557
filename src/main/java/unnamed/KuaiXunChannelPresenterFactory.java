package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaixun.KuaiXunChannelPresenter;

public final class KuaiXunChannelPresenterFactory implements Factory<KuaiXunChannelPresenter> {
  private final InstanceProvider<ChannelData> channelInfoProvider;

  private final InstanceProvider<ClearCacheAction> channelDataProvider;

  private final InstanceProvider<RefreshStateAction> listDataProvider;

  private final InstanceProvider<ResetStateAction> cacheProvider;

  private final InstanceProvider<ExposureReporter> adapterProvider;

  private final InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider;

  public KuaiXunChannelPresenterFactory(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider,
      InstanceProvider<ExposureReporter> adapterProvider,
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelInfoProvider = channelInfoProvider;
    this.channelDataProvider = channelDataProvider;
    this.listDataProvider = listDataProvider;
    this.cacheProvider = cacheProvider;
    this.adapterProvider = adapterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  @Override
  public KuaiXunChannelPresenter provide() {
    return newInstance(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }

  public static KuaiXunChannelPresenter newInstance(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider,
      InstanceProvider<ExposureReporter> adapterProvider,
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new KuaiXunChannelPresenter(
        channelInfoProvider.get(),
        channelDataProvider.get(),
        listDataProvider.get(),
        cacheProvider.get(),
        adapterProvider.get(),
        refreshPresenterProvider.get());
  }

  public static KuaiXunChannelPresenterFactory create(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider,
      InstanceProvider<ExposureReporter> adapterProvider,
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new KuaiXunChannelPresenterFactory(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }
}
