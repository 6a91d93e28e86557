package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;

/**
 * Builds a KuaiShouChannelPresenter from seven providers. Go by each provider's type, not its
 * field name, to see which dependency it supplies.
 */
public final class KuaiShouChannelPresenterFactory implements Factory<KuaiShouChannelPresenter> {
  private final InstanceProvider<ChannelData> channelInfoProvider;

  private final InstanceProvider<ClearCacheAction> channelDataProvider;

  private final InstanceProvider<RefreshStateAction> listDataProvider;

  private final InstanceProvider<ResetStateAction> cacheProvider;

  private final InstanceProvider<ExposureReporter> adapterProvider;

  private final InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider;

  private final InstanceProvider<CachedFallbackFeedUseCase> ratingProvider;

  public KuaiShouChannelPresenterFactory(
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
   * Builds a new presenter on every call and keeps none. Whether the dependencies are shared
   * between presenters is up to each provider's get().
   */
  @Override
  public KuaiShouChannelPresenter provide() {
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
   * Every provider is resolved with get() at this moment. The constructor arguments are
   * positional, so their order must follow the KuaiShouChannelPresenter constructor. All seven
   * types differ, so swapping two would fail to compile.
   */
  public static KuaiShouChannelPresenter newInstance(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider,
      InstanceProvider<ExposureReporter> adapterProvider,
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider,
      InstanceProvider<CachedFallbackFeedUseCase> ratingProvider) {
    return new KuaiShouChannelPresenter(
        channelInfoProvider.get(),
        channelDataProvider.get(),
        listDataProvider.get(),
        cacheProvider.get(),
        adapterProvider.get(),
        refreshPresenterProvider.get(),
        ratingProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until provide() runs.
   */
  public static KuaiShouChannelPresenterFactory create(
      InstanceProvider<ChannelData> channelInfoProvider,
      InstanceProvider<ClearCacheAction> channelDataProvider,
      InstanceProvider<RefreshStateAction> listDataProvider,
      InstanceProvider<ResetStateAction> cacheProvider,
      InstanceProvider<ExposureReporter> adapterProvider,
      InstanceProvider<NormalRefreshPresenter> refreshPresenterProvider,
      InstanceProvider<CachedFallbackFeedUseCase> ratingProvider) {
    return new KuaiShouChannelPresenterFactory(
        channelInfoProvider,
        channelDataProvider,
        listDataProvider,
        cacheProvider,
        adapterProvider,
        refreshPresenterProvider,
        ratingProvider);
  }
}
