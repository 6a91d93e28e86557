package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;

/**
 * Builds a SingleNormalChannelPresenter from six providers. Each provider's type, not its field
 * name, tells which dependency it supplies.
 */
public final class SingleNormalChannelPresenterFactory
  implements Factory<SingleNormalChannelPresenter> {
  private final InstanceProvider<ChannelData> channelInfoProvider;

  private final InstanceProvider<ClearCacheAction> channelDataProvider;

  private final InstanceProvider<RefreshStateAction> listDataProvider;

  private final InstanceProvider<ResetStateAction> cacheProvider;

  private final InstanceProvider<ExposureReporter> adapterProvider;

  private final InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider;

  public SingleNormalChannelPresenterFactory(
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

  /**
   * A new presenter is created per call and none is kept. Any sharing of dependencies is up to
   * what the providers return.
   */
  @Override
  public SingleNormalChannelPresenter provide() {
    return newInstance(
      channelInfoProvider,
      channelDataProvider,
      listDataProvider,
      cacheProvider,
      adapterProvider,
      refreshPresenterProvider);
  }

  /**
   * All six providers are resolved with get() at this point and passed by position. The order must
   * follow the SingleNormalChannelPresenter constructor, and since every type differs, a swap
   * would not compile.
   */
  public static SingleNormalChannelPresenter newInstance(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider, 
      InstanceProvider<ExposureReporter> adapterProvider, 
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new SingleNormalChannelPresenter(
        channelInfoProvider.get(),
        channelDataProvider.get(),
        listDataProvider.get(),
        cacheProvider.get(),
        adapterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Stores the providers only; resolution waits for provide().
   */
  public static SingleNormalChannelPresenterFactory create(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider, 
      InstanceProvider<ExposureReporter> adapterProvider, 
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new SingleNormalChannelPresenterFactory(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }
}
