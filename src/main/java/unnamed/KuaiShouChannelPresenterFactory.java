package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a KuaiShouChannelPresenter from seven providers. Go by each provider's type, not its
 * field name, to see which dependency it supplies.
 */
public final class KuaiShouChannelPresenterFactory implements Factory<KuaiShouChannelPresenter> {
  private final Provider<ChannelData> channelInfoProvider;

  private final Provider<ClearCacheAction> channelDataProvider;

  private final Provider<RefreshStateAction> listDataProvider;

  private final Provider<ResetStateAction> cacheProvider;

  private final Provider<ExposureReporter> adapterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  private final Provider<CachedFallbackFeedUseCase> ratingProvider;

  public KuaiShouChannelPresenterFactory(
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
   * Builds a new presenter on every call and keeps none. Whether the dependencies are shared
   * between presenters is up to each provider's get().
   */
  @Override
  public KuaiShouChannelPresenter get() {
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
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider,
      Provider<CachedFallbackFeedUseCase> ratingProvider) {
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
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static KuaiShouChannelPresenterFactory create(
      Provider<ChannelData> channelInfoProvider,
      Provider<ClearCacheAction> channelDataProvider,
      Provider<RefreshStateAction> listDataProvider,
      Provider<ResetStateAction> cacheProvider,
      Provider<ExposureReporter> adapterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider,
      Provider<CachedFallbackFeedUseCase> ratingProvider) {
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
