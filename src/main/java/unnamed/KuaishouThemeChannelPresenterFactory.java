/*
 * Dagger Factory for KuaishouThemeChannelPresenter, shaped like the KuaiShou factory and taking
 * the same seven dependency types. The providers are kept as given and resolved only inside
 * newInstance, which get() calls with the stored fields. Each request therefore produces a fresh
 * presenter, built from whatever the providers return at that moment.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a KuaishouThemeChannelPresenter from seven providers.
 */
public final class KuaishouThemeChannelPresenterFactory
  implements Factory<KuaishouThemeChannelPresenter> {
  /**
   * The seven provider fields line up one to one with the presenter's constructor parameters.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ClearCacheAction> clearCacheActionProvider;

  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<ExposureReporter> exposureReporterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * This seventh dependency has no counterpart in the six-provider factories such as the theme and
   * stock ones.
   */
  private final Provider<CachedFallbackFeedUseCase> cachedFallbackFeedUseCaseProvider;

  /**
   * Assignment only. The providers are not checked or called here, so a bad one surfaces at the
   * first get().
   */
  public KuaishouThemeChannelPresenterFactory(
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
   * Every call goes through newInstance, so repeated calls each return a new presenter.
   */
  @Override
  public KuaishouThemeChannelPresenter get() {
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
   * Resolves each provider exactly once, in parameter order from channel data to the fallback-feed
   * use case, and passes the values straight to the constructor. The order must match the
   * presenter's constructor, and an exception from any provider aborts the build. It can be called
   * directly with providers, without creating a factory.
   */
  public static KuaishouThemeChannelPresenter newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider, 
      Provider<ExposureReporter> exposureReporterProvider, 
      Provider<NormalRefreshPresenter> refreshPresenterProvider, 
      Provider<CachedFallbackFeedUseCase> cachedFallbackFeedUseCaseProvider) {
    return new KuaishouThemeChannelPresenter(
        channelDataProvider.get(),
        clearCacheActionProvider.get(),
        refreshStateActionProvider.get(),
        resetStateActionProvider.get(),
        exposureReporterProvider.get(),
        refreshPresenterProvider.get(),
        cachedFallbackFeedUseCaseProvider.get());
  }

  /**
   * Keeps the providers without resolving them; their get() runs only inside this get().
   */
  public static KuaishouThemeChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider, 
      Provider<ExposureReporter> exposureReporterProvider, 
      Provider<NormalRefreshPresenter> refreshPresenterProvider, 
      Provider<CachedFallbackFeedUseCase> cachedFallbackFeedUseCaseProvider) {
    return new KuaishouThemeChannelPresenterFactory(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider,
        cachedFallbackFeedUseCaseProvider);
  }
}
