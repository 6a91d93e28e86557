package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ThemeChannelPresenter from six providers. Each provider's type, not its name, tells
 * which dependency it delivers.
 */
public final class ThemeChannelPresenterFactory implements Factory<ThemeChannelPresenter> {
  private final Provider<ChannelData> channelInfoProvider;

  private final Provider<ClearCacheAction> channelDataProvider;

  private final Provider<RefreshStateAction> listDataProvider;

  private final Provider<ResetStateAction> cacheProvider;

  private final Provider<ExposureReporter> adapterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  public ThemeChannelPresenterFactory(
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
   * Creates a new presenter on every call and keeps none. Sharing of dependencies depends on the
   * providers' get().
   */
  @Override
  public ThemeChannelPresenter get() {
    return newInstance(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }

  /**
   * Resolves every provider with get() at once and passes the results by position. The order must
   * follow the ThemeChannelPresenter constructor, and with six distinct types a swap does not
   * compile.
   */
  public static ThemeChannelPresenter newInstance(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ThemeChannelPresenter(
        channelInfoProvider.get(),
        channelDataProvider.get(),
        listDataProvider.get(),
        cacheProvider.get(),
        adapterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Just stores the providers for later get() calls.
   */
  public static ThemeChannelPresenterFactory create(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new ThemeChannelPresenterFactory(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider);
  }
}
