package unnamed;

import javax.inject.Provider;

/**
 * Builds a new DiscoverPresenter on every get() or d(). Each call reads the data source and
 * request providers once, in that order.
 */
public final class DiscoverPresenterFactory implements eub<DiscoverPresenter> {
  private final Provider<NewsListDataSource2> dataSourceProvider;

  private final Provider<DiscoverChannelRequest> remoteRequestProvider;

  @Override
  public Object d() {
    return get();
  }

  public DiscoverPresenterFactory(
      Provider<NewsListDataSource2> dataSourceProvider,
      Provider<DiscoverChannelRequest> remoteRequestProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.remoteRequestProvider = remoteRequestProvider;
  }

  public DiscoverPresenter get() {
    return provideDiscoverPresenter(dataSourceProvider, remoteRequestProvider);
  }

  public static DiscoverPresenter provideDiscoverPresenter(
      Provider<NewsListDataSource2> dataSourceProvider,
      Provider<DiscoverChannelRequest> remoteRequestProvider) {
    return new DiscoverPresenter(dataSourceProvider.get(), remoteRequestProvider.get());
  }

  /**
   * Only stores the providers. Nothing is built until get().
   */
  public static DiscoverPresenterFactory create(
      Provider<NewsListDataSource2> dataSourceProvider,
      Provider<DiscoverChannelRequest> remoteRequestProvider) {
    return new DiscoverPresenterFactory(dataSourceProvider, remoteRequestProvider);
  }
}
