/*
 * Builds ItemSource2 objects from providers of the file cache, the remote fetcher and the card
 * finder. create and the constructor only keep the providers, and each get resolves all three and
 * constructs a new ItemSource2.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemSourceFactory implements Factory<ItemSource2> {
  private final Provider<FollowedFileStore> cacheSourceProvider;
  private final Provider<ItemFetcher> remoteSourceProvider;
  /**
   * Supplies the CardFinder that ItemSource2 passes to its superclass.
   */
  private final Provider<CardFinder> sourceConfigProvider;

  public ItemSourceFactory(Provider<FollowedFileStore> cacheSourceProvider, Provider<ItemFetcher> remoteSourceProvider, Provider<CardFinder> sourceConfigProvider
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

  public static ItemSource2 provideItemSource(Provider<FollowedFileStore> cacheSourceProvider, Provider<ItemFetcher> remoteSourceProvider, Provider<CardFinder> sourceConfigProvider
  ) {
    // Arguments are positional: cache source, remote source, finder. Each get yields a separate
    // source object with its own loadedCount.
    return new ItemSource2(cacheSourceProvider.get(), remoteSourceProvider.get(), sourceConfigProvider.get());
  }

  public static ItemSourceFactory create(Provider<FollowedFileStore> cacheSourceProvider, Provider<ItemFetcher> remoteSourceProvider, Provider<CardFinder> sourceConfigProvider
  ) {
    return new ItemSourceFactory( cacheSourceProvider, remoteSourceProvider, sourceConfigProvider
    );
  }
}
