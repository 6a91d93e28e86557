package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.presentation.HotRefreshPresenter;

/**
 * Field names do not match their types. requestProvider supplies ClearCacheAction,
 * repositoryProvider supplies RefreshStateAction, analyticsProvider supplies ResetStateAction and
 * storageProvider supplies ExposureReporter.
 */
public final class HotChannelPresenterFactory implements Factory<HotChannelPresenter> {
  private final InstanceProvider<ChannelData> dataSourceProvider;

  private final InstanceProvider<ClearCacheAction> requestProvider;

  private final InstanceProvider<RefreshStateAction> repositoryProvider;

  private final InstanceProvider<ResetStateAction> analyticsProvider;

  private final InstanceProvider<ExposureReporter> storageProvider;

  private final InstanceProvider<HotRefreshPresenter> refreshPresenterProvider;

  public HotChannelPresenterFactory(InstanceProvider<ChannelData> dataSourceProvider,
      InstanceProvider<ClearCacheAction> requestProvider,
      InstanceProvider<RefreshStateAction> repositoryProvider,
      InstanceProvider<ResetStateAction> analyticsProvider,
      InstanceProvider<ExposureReporter> storageProvider,
      InstanceProvider<HotRefreshPresenter> refreshPresenterProvider) {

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
      InstanceProvider<ChannelData> dataSourceProvider,
      InstanceProvider<ClearCacheAction> requestProvider,
      InstanceProvider<RefreshStateAction> repositoryProvider,
      InstanceProvider<ResetStateAction> analyticsProvider,
      InstanceProvider<ExposureReporter> storageProvider,
      InstanceProvider<HotRefreshPresenter> refreshPresenterProvider) {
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
      InstanceProvider<ChannelData> dataSourceProvider,
      InstanceProvider<ClearCacheAction> requestProvider,
      InstanceProvider<RefreshStateAction> repositoryProvider,
      InstanceProvider<ResetStateAction> analyticsProvider,
      InstanceProvider<ExposureReporter> storageProvider,
      InstanceProvider<HotRefreshPresenter> refreshPresenterProvider) {
    return new HotChannelPresenterFactory(
        dataSourceProvider,
        requestProvider,
        repositoryProvider,
        analyticsProvider,
        storageProvider,
        refreshPresenterProvider);
  }
}
