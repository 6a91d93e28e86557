package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a SingleNormalChannelPresenter from six providers. Each provider's type, not its field
 * name, tells which dependency it supplies.
 */
public final class SingleNormalChannelPresenterFactory
  implements Factory<SingleNormalChannelPresenter> {
  private final Provider<ChannelData> channelInfoProvider;

  private final Provider<ClearCacheAction> channelDataProvider;

  private final Provider<RefreshStateAction> listDataProvider;

  private final Provider<ResetStateAction> cacheProvider;

  private final Provider<ExposureReporter> adapterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  public SingleNormalChannelPresenterFactory(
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

  /**
   * A new presenter is created per call and none is kept. Any sharing of dependencies is up to
   * what the providers return.
   */
  @Override
  public SingleNormalChannelPresenter get() {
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
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider, 
      Provider<ExposureReporter> adapterProvider, 
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new SingleNormalChannelPresenter(
        channelInfoProvider.get(),
        channelDataProvider.get(),
        listDataProvider.get(),
        cacheProvider.get(),
        adapterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Stores the providers only; resolution waits for get().
   */
  public static SingleNormalChannelPresenterFactory create(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider, 
      Provider<ExposureReporter> adapterProvider, 
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new SingleNormalChannelPresenterFactory(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }
}
