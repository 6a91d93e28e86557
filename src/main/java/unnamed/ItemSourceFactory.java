package unnamed;

/**
 * Every get() builds a new ItemSource2 and calls each provider's get(), so whether parts are
 * shared depends on the providers.
 */
public final class ItemSourceFactory implements Factory<ItemSource2> {
  private final InstanceProvider<FollowedFileStore> cacheSourceProvider;
  private final InstanceProvider<ItemFetcher> remoteSourceProvider;
  private final InstanceProvider<CardFinder> sourceConfigProvider;

  public ItemSourceFactory(InstanceProvider<FollowedFileStore> cacheSourceProvider, InstanceProvider<ItemFetcher> remoteSourceProvider, InstanceProvider<CardFinder> sourceConfigProvider
  ) {
    this.cacheSourceProvider = cacheSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.sourceConfigProvider = sourceConfigProvider;
  }

  @Override
  public ItemSource2 get() {  return createItemSource();  }

  public ItemSource2 createItemSource() {
    return provideItemSource(cacheSourceProvider, remoteSourceProvider, sourceConfigProvider);
  }

  /**
   * Static so a caller without a factory instance can build the source. Providers map to
   * constructor order: cache store, remote fetcher, CardFinder.
   */
  public static ItemSource2 provideItemSource(InstanceProvider<FollowedFileStore> cacheSourceProvider, InstanceProvider<ItemFetcher> remoteSourceProvider, InstanceProvider<CardFinder> sourceConfigProvider
  ) {
    return new ItemSource2(cacheSourceProvider.get(), remoteSourceProvider.get(), sourceConfigProvider.get());
  }

  /**
   * Holds the providers only; nothing is built until get() is called.
   */
  public static ItemSourceFactory create(InstanceProvider<FollowedFileStore> cacheSourceProvider, InstanceProvider<ItemFetcher> remoteSourceProvider, InstanceProvider<CardFinder> sourceConfigProvider
  ) {
    return new ItemSourceFactory( cacheSourceProvider, remoteSourceProvider, sourceConfigProvider
    );
  }
}
