package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a KuaishouThemeChannelPresenter from seven providers. The type of each provider, not its
 * field name, shows which dependency it holds.
 */
public final class KuaishouThemeChannelPresenterFactory
  implements Factory<KuaishouThemeChannelPresenter> {
  private final Provider<ChannelData> channelInfoProvider;

  private final Provider<ClearCacheAction> channelDataProvider;

  private final Provider<RefreshStateAction> listDataProvider;

  private final Provider<ResetStateAction> cacheProvider;

  private final Provider<ExposureReporter> adapterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  private final Provider<CachedFallbackFeedUseCase> ratingProvider;

  public KuaishouThemeChannelPresenterFactory(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider, 
      Provider<ExposureReporter> adapterProvider, 
      Provider<NormalRefreshPresenter> refreshPresenterProvider, 
      Provider<CachedFallbackFeedUseCase> ratingProvider) {  
    this.channelInfoProvider = channelInfoProvider;
    this.channelDataProvider = channelDataProvider;
    this.listDataProvider = listDataProvider;
    this.cacheProvider = cacheProvider;
    this.adapterProvider = adapterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.ratingProvider = ratingProvider;
  }

  /**
   * Each call builds a separate presenter, and this factory holds no instance between calls. Any
   * sharing of dependencies depends on what each provider's get() returns.
   */
  @Override
  public KuaishouThemeChannelPresenter get() {
    return newInstance(
      channelInfoProvider,
      channelDataProvider,
      listDataProvider,
      cacheProvider,
      adapterProvider,
      refreshPresenterProvider,
      ratingProvider);
  }

  /**
   * Calls get() on every provider right now and passes the results by position. This order must
   * therefore follow the KuaishouThemeChannelPresenter constructor. All seven types are distinct,
   * so a swap would not compile.
   */
  public static KuaishouThemeChannelPresenter newInstance(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider, 
      Provider<ExposureReporter> adapterProvider, 
      Provider<NormalRefreshPresenter> refreshPresenterProvider, 
      Provider<CachedFallbackFeedUseCase> ratingProvider) {
    return new KuaishouThemeChannelPresenter(
        channelInfoProvider.get(),
        channelDataProvider.get(),
        listDataProvider.get(),
        cacheProvider.get(),
        adapterProvider.get(),
        refreshPresenterProvider.get(),
        ratingProvider.get());
  }

  /**
   * Keeps the providers without resolving them; their get() runs only inside this get().
   */
  public static KuaishouThemeChannelPresenterFactory create(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider, 
      Provider<ExposureReporter> adapterProvider, 
      Provider<NormalRefreshPresenter> refreshPresenterProvider, 
      Provider<CachedFallbackFeedUseCase> ratingProvider) {
    return new KuaishouThemeChannelPresenterFactory(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider,
        ratingProvider);
  }
}
