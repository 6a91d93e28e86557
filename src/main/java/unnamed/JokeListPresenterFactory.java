package unnamed;

/**
 * Builds a new presenter on every get, and pulls each dependency from its provider at that moment.
 */
public final class JokeListPresenterFactory implements Factory<JokeListPresenter> {
  private final InstanceProvider<ChannelCacheStore> localStoreProvider;

  private final InstanceProvider<UgcNewsListFetcher> remoteProvider;

  private final InstanceProvider<CardFinder> paramsProvider;

  public JokeListPresenterFactory(
      InstanceProvider<ChannelCacheStore> localStoreProvider,
      InstanceProvider<UgcNewsListFetcher> remoteProvider,
      InstanceProvider<CardFinder> paramsProvider) {
    this.localStoreProvider = localStoreProvider;
    this.remoteProvider = remoteProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public JokeListPresenter get() {
    return newInstance(localStoreProvider, remoteProvider, paramsProvider);
  }

  public static JokeListPresenter newInstance(
      InstanceProvider<ChannelCacheStore> localStoreProvider,
      InstanceProvider<UgcNewsListFetcher> remoteProvider,
      InstanceProvider<CardFinder> paramsProvider) {
    // Provider order must match the constructor: cache store first, then remote fetcher, then card
    // finder.
    return new JokeListPresenter(localStoreProvider.get(), remoteProvider.get(),
        paramsProvider.get());
  }

  /**
   * create only stores the providers. Nothing is resolved until get is called.
   */
  public static JokeListPresenterFactory create(
      InstanceProvider<ChannelCacheStore> localStoreProvider,
      InstanceProvider<UgcNewsListFetcher> remoteProvider,
      InstanceProvider<CardFinder> paramsProvider) {
    return new JokeListPresenterFactory(localStoreProvider, remoteProvider, paramsProvider);
  }
}
