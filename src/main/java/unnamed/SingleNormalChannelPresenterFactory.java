/*
 * Dagger Factory for SingleNormalChannelPresenter, built on six providers. Storing them does no
 * work. get() calls newInstance, which resolves each provider once and passes the results to the
 * constructor in order, so each call returns a fresh presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a SingleNormalChannelPresenter from six providers.
 */
public final class SingleNormalChannelPresenterFactory
  implements Factory<SingleNormalChannelPresenter> {
  /**
   * The fields mirror the presenter's constructor parameters, in the same order.
   */
  private final Provider<ChannelData> channelDataProvider;

  private final Provider<ClearCacheAction> clearCacheActionProvider;

  private final Provider<RefreshStateAction> refreshStateActionProvider;

  private final Provider<ResetStateAction> resetStateActionProvider;

  private final Provider<ExposureReporter> exposureReporterProvider;

  private final Provider<NormalRefreshPresenter> refreshPresenterProvider;

  /**
   * Assigns the six providers without calling any of them. A null one surfaces as a
   * NullPointerException at get().
   */
  public SingleNormalChannelPresenterFactory(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider, 
      Provider<ExposureReporter> exposureReporterProvider, 
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {  
    this.channelDataProvider = channelDataProvider;
    this.clearCacheActionProvider = clearCacheActionProvider;
    this.refreshStateActionProvider = refreshStateActionProvider;
    this.resetStateActionProvider = resetStateActionProvider;
    this.exposureReporterProvider = exposureReporterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
  }

  /**
   * There is no caching: each call delegates to newInstance and so builds another presenter.
   */
  @Override
  public SingleNormalChannelPresenter get() {
    return newInstance(
      channelDataProvider,
      clearCacheActionProvider,
      refreshStateActionProvider,
      resetStateActionProvider,
      exposureReporterProvider,
      refreshPresenterProvider);
  }

  /**
   * Resolves the providers from channel data to the refresh presenter, one get() each, and places
   * the values positionally in the constructor call. The sequence must follow the presenter's
   * parameter list. If a provider throws, nothing is built and the exception reaches the caller.
   * Because it is static, it also works without a factory instance.
   */
  public static SingleNormalChannelPresenter newInstance(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider, 
      Provider<ExposureReporter> exposureReporterProvider, 
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new SingleNormalChannelPresenter(
        channelDataProvider.get(),
        clearCacheActionProvider.get(),
        refreshStateActionProvider.get(),
        resetStateActionProvider.get(),
        exposureReporterProvider.get(),
        refreshPresenterProvider.get());
  }

  /**
   * Stores the providers only; resolution waits for get().
   */
  public static SingleNormalChannelPresenterFactory create(
      Provider<ChannelData> channelDataProvider,
      Provider<ClearCacheAction> clearCacheActionProvider,
      Provider<RefreshStateAction> refreshStateActionProvider,
      Provider<ResetStateAction> resetStateActionProvider, 
      Provider<ExposureReporter> exposureReporterProvider, 
      Provider<NormalRefreshPresenter> refreshPresenterProvider) {
    return new SingleNormalChannelPresenterFactory(
        channelDataProvider,
        clearCacheActionProvider,
        refreshStateActionProvider,
        resetStateActionProvider,
        exposureReporterProvider,
        refreshPresenterProvider);
  }
}
