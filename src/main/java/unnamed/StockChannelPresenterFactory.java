package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock.StockChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a StockChannelPresenter from six providers. What each one supplies is shown by its type,
 * not by its field name.
 */
public final class StockChannelPresenterFactory implements Factory<StockChannelPresenter> {
  private final Provider<ChannelData> channelInfoProvider;

  private final Provider<ClearCacheAction> channelDataProvider;

  private final Provider<RefreshStateAction> listDataProvider;

  private final Provider<ResetStateAction> cacheProvider;

  private final Provider<ExposureReporter> adapterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  public StockChannelPresenterFactory(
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
   * A fresh presenter is returned on every call, and none is cached. Any shared dependency comes
   * from the providers themselves.
   */
  @Override
  public StockChannelPresenter get() {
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
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new StockChannelPresenter(
        channelInfoProvider.get(),
        channelDataProvider.get(),
        listDataProvider.get(),
        cacheProvider.get(),
        adapterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Holds the providers only; nothing resolves until get().
   */
  public static StockChannelPresenterFactory create(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new StockChannelPresenterFactory(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }
}
