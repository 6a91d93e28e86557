package unnamed;

/**
 * Builds a new ChannelListFetcher on every provide() call and reads the repository provider each
 * time.
 */
public final class ChannelListFetcherFactory implements Factory<ChannelListFetcher> {
  private final InstanceProvider<SearchRepository> apiProvider;

  public ChannelListFetcherFactory(InstanceProvider<SearchRepository> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ChannelListFetcher provide() {
    return provideInstance(apiProvider);
  }

  public static ChannelListFetcher provideInstance(
      InstanceProvider<SearchRepository> apiProvider) {
    return new ChannelListFetcher(apiProvider.get());
  }

  /**
   * create only stores the provider; nothing is built until provide().
   */
  public static ChannelListFetcherFactory create(InstanceProvider<SearchRepository> apiProvider) {
    return new ChannelListFetcherFactory(apiProvider);
  }
}
