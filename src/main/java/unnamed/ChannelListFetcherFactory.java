package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ChannelListFetcher on every get() call and reads the repository provider each
 * time.
 */
public final class ChannelListFetcherFactory implements Factory<ChannelListFetcher> {
  private final Provider<SearchRepository> apiProvider;

  public ChannelListFetcherFactory(Provider<SearchRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ChannelListFetcher get() {
    return provideInstance(apiProvider);
  }

  public static ChannelListFetcher provideInstance(
      Provider<SearchRepository> apiProvider) {
    return new ChannelListFetcher(apiProvider.get());
  }

  /**
   * create only stores the provider; nothing is built until get().
   */
  public static ChannelListFetcherFactory create(Provider<SearchRepository> apiProvider) {
    return new ChannelListFetcherFactory(apiProvider);
  }
}
