package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;

/**
 * Builds a StockChannelPresenter from six providers. What each one supplies is shown by its type,
 * not by its field name.
 */
public final class StockChannelPresenterFactory implements Factory<StockChannelPresenter> {
  private final InstanceProvider<ChannelData> channelInfoProvider;

  private final InstanceProvider<ClearCacheAction> channelDataProvider;

  private final InstanceProvider<RefreshStateAction> listDataProvider;

  private final InstanceProvider<ResetStateAction> cacheProvider;

  private final InstanceProvider<ExposureReporter> adapterProvider;

  private final InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider;

  public StockChannelPresenterFactory(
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
   * A fresh presenter is returned on every call, and none is cached. Any shared dependency comes
   * from the providers themselves.
   */
  @Override
  public StockChannelPresenter provide() {
    return newInstance(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }

  /**
   * Calls get() on each provider now and passes the results positionally. The order must follow
   * the StockChannelPresenter constructor. Every type is distinct, so a swap fails to compile.
   */
  public static StockChannelPresenter newInstance(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider,
      InstanceProvider<ExposureReporter> adapterProvider,
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new StockChannelPresenter(
        channelInfoProvider.get(),
        channelDataProvider.get(),
        listDataProvider.get(),
        cacheProvider.get(),
        adapterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Holds the providers only; nothing resolves until provide().
   */
  public static StockChannelPresenterFactory create(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider,
      InstanceProvider<ExposureReporter> adapterProvider,
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new StockChannelPresenterFactory(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }
}
