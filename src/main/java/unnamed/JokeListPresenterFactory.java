/*
 * Dagger factory for JokeListPresenter. It holds providers for the local store, the remote fetcher
 * and the CardFinder, and on every get takes one value from each to build a new presenter.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class JokeListPresenterFactory implements Factory<JokeListPresenter> {
  private final Provider<ChannelCacheStore> localStoreProvider;

  private final Provider<UgcNewsListFetcher> remoteProvider;

  private final Provider<CardFinder> paramsProvider;

  public JokeListPresenterFactory(
      Provider<ChannelCacheStore> localStoreProvider,
      Provider<UgcNewsListFetcher> remoteProvider,
      Provider<CardFinder> paramsProvider) {
    this.localStoreProvider = localStoreProvider;
    this.remoteProvider = remoteProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public JokeListPresenter get() {
    // Nothing is cached here, so each get returns a new presenter whose lastId and channel lookup
    // start over.
    return newInstance(localStoreProvider, remoteProvider, paramsProvider);
  }

  public static JokeListPresenter newInstance(
      Provider<ChannelCacheStore> localStoreProvider,
      Provider<UgcNewsListFetcher> remoteProvider,
      Provider<CardFinder> paramsProvider) {
    // Providers are read in constructor order: local store, remote fetcher, then CardFinder as the
    // superclass argument.
    return new JokeListPresenter(localStoreProvider.get(), remoteProvider.get(),
        paramsProvider.get());
  }

  public static JokeListPresenterFactory create(
      Provider<ChannelCacheStore> localStoreProvider,
      Provider<UgcNewsListFetcher> remoteProvider,
      Provider<CardFinder> paramsProvider) {
    return new JokeListPresenterFactory(localStoreProvider, remoteProvider, paramsProvider);
  }
}
