package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;

/**
 * Builds a KuaishouThemeChannelPresenter from seven providers. The type of each provider, not its
 * field name, shows which dependency it holds.
 */
public final class KuaishouThemeChannelPresenterFactory
  implements Factory<KuaishouThemeChannelPresenter> {
  private final InstanceProvider<ChannelData> channelInfoProvider;

  private final InstanceProvider<ClearCacheAction> channelDataProvider;

  private final InstanceProvider<RefreshStateAction> listDataProvider;

  private final InstanceProvider<ResetStateAction> cacheProvider;

  private final InstanceProvider<ExposureReporter> adapterProvider;

  private final InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider;

  private final InstanceProvider<CachedFallbackFeedUseCase> ratingProvider;

  public KuaishouThemeChannelPresenterFactory(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider, 
      InstanceProvider<ExposureReporter> adapterProvider, 
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider, 
      InstanceProvider<CachedFallbackFeedUseCase> ratingProvider) {  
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
  public KuaishouThemeChannelPresenter provide() {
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
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider, 
      InstanceProvider<ExposureReporter> adapterProvider, 
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider, 
      InstanceProvider<CachedFallbackFeedUseCase> ratingProvider) {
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
   * Keeps the providers without resolving them; get() runs only inside provide().
   */
  public static KuaishouThemeChannelPresenterFactory create(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider, 
      InstanceProvider<ExposureReporter> adapterProvider, 
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider, 
      InstanceProvider<CachedFallbackFeedUseCase> ratingProvider) {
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
