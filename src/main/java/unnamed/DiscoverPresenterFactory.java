/*
 * Dagger factory that holds the data source and request providers and combines them into a
 * DiscoverPresenter when get or provideDiscoverPresenter is called.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DiscoverPresenter on every get(). Each call reads the data source and
 * request providers once, in that order.
 */
public final class DiscoverPresenterFactory implements Factory<DiscoverPresenter> {
  /**
   * Read on every get, so whether presenters share a data source depends on how this provider is
   * bound.
   */
  private final Provider<NewsListDataSource2> dataSourceProvider;

  private final Provider<DiscoverChannelRequest> remoteRequestProvider;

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
   * Only wraps the providers in a new factory and reads neither of them.
   */
  public static DiscoverPresenterFactory create(
      Provider<NewsListDataSource2> dataSourceProvider,
      Provider<DiscoverChannelRequest> remoteRequestProvider) {
    return new DiscoverPresenterFactory(dataSourceProvider, remoteRequestProvider);
  }
}
