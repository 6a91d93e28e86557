package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Field names do not match their types. requestProvider supplies ClearCacheAction,
 * repositoryProvider supplies RefreshStateAction, analyticsProvider supplies ResetStateAction and
 * storageProvider supplies ExposureReporter.
 */
public final class HotChannelPresenterFactory implements Factory<HotChannelPresenter> {
  private final Provider<ChannelData> dataSourceProvider;

  private final Provider<ClearCacheAction> requestProvider;

  private final Provider<RefreshStateAction> repositoryProvider;

  private final Provider<ResetStateAction> analyticsProvider;

  private final Provider<ExposureReporter> storageProvider;

  private final Provider<HotRefreshPresenter> refreshPresenterProvider;

  public HotChannelPresenterFactory(Provider<ChannelData> dataSourceProvider,
      Provider<ClearCacheAction> requestProvider,
      Provider<RefreshStateAction> repositoryProvider,
      Provider<ResetStateAction> analyticsProvider,
      Provider<ExposureReporter> storageProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {

    this.dataSourceProvider = dataSourceProvider;
    this.requestProvider = requestProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.storageProvider = storageProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;

  }

  @Override
  public HotChannelPresenter get() {
    return provide();
  }

  /**
   * Each call builds a new HotChannelPresenter from fresh provider values.
   */
  public HotChannelPresenter provide() {
    return newInstance(
        dataSourceProvider,
        requestProvider,
        repositoryProvider,
        analyticsProvider,
        storageProvider,
        refreshPresenterProvider
    );
  }

  public static HotChannelPresenter newInstance(
      Provider<ChannelData> dataSourceProvider,
      Provider<ClearCacheAction> requestProvider,
      Provider<RefreshStateAction> repositoryProvider,
      Provider<ResetStateAction> analyticsProvider,
      Provider<ExposureReporter> storageProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {
    // The order must match the HotChannelPresenter constructor. All six types differ, so a swap
    // fails to compile rather than miswiring.
    return new HotChannelPresenter(
        dataSourceProvider.get(),
        requestProvider.get(),
        repositoryProvider.get(),
        analyticsProvider.get(),
        storageProvider.get(),
        refreshPresenterProvider.get());
  }

  public static HotChannelPresenterFactory create(
      Provider<ChannelData> dataSourceProvider,
      Provider<ClearCacheAction> requestProvider,
      Provider<RefreshStateAction> repositoryProvider,
      Provider<ResetStateAction> analyticsProvider,
      Provider<ExposureReporter> storageProvider,
      Provider<HotRefreshPresenter> refreshPresenterProvider) {
    return new HotChannelPresenterFactory(
        dataSourceProvider,
        requestProvider,
        repositoryProvider,
        analyticsProvider,
        storageProvider,
        refreshPresenterProvider);
  }
}
