package unnamed;

/**
 * Builds a new DiscoverPresenter on every get() or d(). Each call reads the data source and
 * request providers once, in that order.
 */
public final class DiscoverPresenterFactory implements eub<DiscoverPresenter> {
  private final eui<NewsListDataSource2> dataSourceProvider;

  private final eui<DiscoverChannelRequest> remoteRequestProvider;

  @Override
  public Object d() {
    return get();
  }

  public DiscoverPresenterFactory(
      eui<NewsListDataSource2> dataSourceProvider,
      eui<DiscoverChannelRequest> remoteRequestProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.remoteRequestProvider = remoteRequestProvider;
  }

  public DiscoverPresenter get() {
    return provideDiscoverPresenter(dataSourceProvider, remoteRequestProvider);
  }

  public static DiscoverPresenter provideDiscoverPresenter(
      eui<NewsListDataSource2> dataSourceProvider,
      eui<DiscoverChannelRequest> remoteRequestProvider) {
    return new DiscoverPresenter(dataSourceProvider.d(), remoteRequestProvider.d());
  }

  /**
   * Only stores the providers. Nothing is built until get().
   */
  public static DiscoverPresenterFactory create(
      eui<NewsListDataSource2> dataSourceProvider,
      eui<DiscoverChannelRequest> remoteRequestProvider) {
    return new DiscoverPresenterFactory(dataSourceProvider, remoteRequestProvider);
  }
}
