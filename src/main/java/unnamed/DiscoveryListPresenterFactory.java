/*
 * Builds a new DiscoveryListPresenter on every get() from the remote source and card finder
 * providers, asking each provider once per build. The static provideListPresenter and create let
 * callers build the presenter or the factory without an instance, and nothing here caches the
 * presenter it returns.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryListPresenterFactory implements Factory<DiscoveryListPresenter> {
  private final Provider<DiscoveryRemoteSource> remoteSourceProvider;

  private final Provider<CardFinder> cardFinderProvider;

  public DiscoveryListPresenterFactory(Provider<DiscoveryRemoteSource> remoteSourceProvider, Provider<CardFinder> cardFinderProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.cardFinderProvider = cardFinderProvider;
  }

  @Override
  public DiscoveryListPresenter get() {
    return provideListPresenter(remoteSourceProvider, cardFinderProvider);
  }

  public static DiscoveryListPresenter provideListPresenter(Provider<DiscoveryRemoteSource> remoteSourceProvider, Provider<CardFinder> cardFinderProvider) {
    return new DiscoveryListPresenter(remoteSourceProvider.get(), cardFinderProvider.get());
  }

  public static DiscoveryListPresenterFactory create(Provider<DiscoveryRemoteSource> remoteSourceProvider, Provider<CardFinder> cardFinderProvider) {
    return new DiscoveryListPresenterFactory(remoteSourceProvider, cardFinderProvider);
  }
}
