package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a LocalChannelPresenter. CityResetUseCase comes second, between ChannelData and
 * ClearCacheAction, and each provider's type, not its name, shows what it supplies.
 */
public final class LocalChannelPresenterFactory implements Factory<LocalChannelPresenter> {
  private final Provider<ChannelData> channelInfoProvider;

  private final Provider<CityResetUseCase> cityResetUseCaseProvider;

  private final Provider<ClearCacheAction> channelDataProvider;

  private final Provider<RefreshStateAction> listDataProvider;

  private final Provider<ResetStateAction> cacheProvider;

  private final Provider<ExposureReporter> adapterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  public LocalChannelPresenterFactory(
      Provider<ChannelData> channelInfoProvider,
      Provider<CityResetUseCase> cityResetUseCaseProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    this.channelInfoProvider = channelInfoProvider;
    this.cityResetUseCaseProvider = cityResetUseCaseProvider;
    this.channelDataProvider = channelDataProvider;
    this.listDataProvider = listDataProvider;
    this.cacheProvider = cacheProvider;
    this.adapterProvider = adapterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * Creates a new presenter on every call and caches nothing. Whether dependencies are shared is
   * decided by each provider's get().
   */
  @Override
  public LocalChannelPresenter get() {
    return newInstance(
        channelInfoProvider,
        cityResetUseCaseProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }

  /**
   * Resolves all seven providers with get() immediately. The arguments are positional, so their
   * order, including CityResetUseCase in second place, must follow the LocalChannelPresenter
   * constructor. All types are distinct, so a swap would not compile.
   */
  public static LocalChannelPresenter newInstance(
      Provider<ChannelData> channelInfoProvider,
      Provider<CityResetUseCase> cityResetUseCaseProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new LocalChannelPresenter(
        channelInfoProvider.get(),
        cityResetUseCaseProvider.get(),
        channelDataProvider.get(),
        listDataProvider.get(),
        cacheProvider.get(),
        adapterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Only wraps the providers; none is resolved before get().
   */
  public static LocalChannelPresenterFactory create(
      Provider<ChannelData> channelInfoProvider,
      Provider<CityResetUseCase> cityResetUseCaseProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new LocalChannelPresenterFactory(
        channelInfoProvider,
        cityResetUseCaseProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }
}
