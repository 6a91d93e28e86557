package unnamed;

/**
 * Each get() builds a new DiscoveryListPresenter and calls both providers again.
 */
public final class DiscoveryListPresenterFactory implements Factory<DiscoveryListPresenter> {
  private final InstanceProvider<DiscoveryRemoteSource> remoteSourceProvider;

  private final InstanceProvider<CardFinder> cardFinderProvider;

  public DiscoveryListPresenterFactory(InstanceProvider<DiscoveryRemoteSource> remoteSourceProvider, InstanceProvider<CardFinder> cardFinderProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.cardFinderProvider = cardFinderProvider;
  }

  @Override
  public DiscoveryListPresenter get() {
    return provideListPresenter(remoteSourceProvider, cardFinderProvider);
  }

  public static DiscoveryListPresenter provideListPresenter(InstanceProvider<DiscoveryRemoteSource> remoteSourceProvider, InstanceProvider<CardFinder> cardFinderProvider) {
    // The remote source is fetched first and the card finder second, matching the constructor
    // order.
    return new DiscoveryListPresenter(remoteSourceProvider.get(), cardFinderProvider.get());
  }

  public static DiscoveryListPresenterFactory create(InstanceProvider<DiscoveryRemoteSource> remoteSourceProvider, InstanceProvider<CardFinder> cardFinderProvider) {
    // This only captures the providers. No instance is built until get().
    return new DiscoveryListPresenterFactory(remoteSourceProvider, cardFinderProvider);
  }
}
