/*
 * Dagger Factory that turns seven stored providers into a KuaiShouChannelPresenter on request. The
 * constructor and create only keep the providers. get() hands them to newInstance, which calls
 * each provider once and passes the results to the presenter constructor in a fixed order. Nothing
 * is cached, so every get() builds a new presenter; whether its dependencies are shared depends on
 * what the providers return.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a KuaiShouChannelPresenter from seven providers.
 */
public final class KuaiShouChannelPresenterFactory implements Factory<KuaiShouChannelPresenter> {
  /**
   * The provider fields follow the presenter constructor's parameter order, with channel data
   * first and the fallback-feed use case last.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ClearCacheAction> clearCacheActionProvider;

  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<ExposureReporter> exposureReporterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  private final Provider<CachedFallbackFeedUseCase> cachedFallbackFeedUseCaseProvider;

  /**
   * Keeps the references only. A null provider goes unnoticed until get() calls it and fails with
   * a NullPointerException.
   */
  public KuaiShouChannelPresenterFactory(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider,
      Provider<CachedFallbackFeedUseCase> cachedFallbackFeedUseCaseProvider) {
    this.channelDataProvider = channelDataProvider;
    this.clearCacheActionProvider = clearCacheActionProvider;
    this.refreshStateActionProvider = refreshStateActionProvider;
    this.resetStateActionProvider = resetStateActionProvider;
    this.exposureReporterProvider = exposureReporterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.cachedFallbackFeedUseCaseProvider = cachedFallbackFeedUseCaseProvider;
  }

  /**
   * Delegates to newInstance with the stored providers, so two calls give two distinct presenter
   * objects.
   */
  @Override
  public KuaiShouChannelPresenter get() {
    return newInstance(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider,
        cachedFallbackFeedUseCaseProvider);
  }

  /**
   * Resolves the seven providers left to right and passes each result into the matching
   * constructor slot, so the argument order has to match the presenter's parameter list. If any
   * provider throws, the exception escapes and no presenter is made. Because it is static, it can
   * also be called with providers that were never stored in a factory.
   */
  public static KuaiShouChannelPresenter newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider,
      Provider<CachedFallbackFeedUseCase> cachedFallbackFeedUseCaseProvider) {
    return new KuaiShouChannelPresenter(
        channelDataProvider.get(),
        clearCacheActionProvider.get(),
        refreshStateActionProvider.get(),
        resetStateActionProvider.get(),
        exposureReporterProvider.get(),
        refreshPresenterProvider.get(),
        cachedFallbackFeedUseCaseProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static KuaiShouChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider,
      Provider<ExposureReporter> exposureReporterProvider,
      Provider<NormalRefreshPresenter> refreshPresenterProvider,
      Provider<CachedFallbackFeedUseCase> cachedFallbackFeedUseCaseProvider) {
    return new KuaiShouChannelPresenterFactory(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider,
        cachedFallbackFeedUseCaseProvider);
  }
}
