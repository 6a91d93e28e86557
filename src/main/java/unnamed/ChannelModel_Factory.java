package unnamed;

public final class ChannelModel_Factory implements eub<ChannelModel> {
  /**
   * dataProvider supplies the CardFinder.
   */
  private final eui<PopularNewsRefreshChecker> popularChecker;

  private final eui<ChannelRequester> requesterProvider;

  private final eui<ChannelCacheLoader> cacheLoaderProvider;

  private final eui<CardFinder> dataProvider;

  @Override
  public Object d() {
    return create();
  }

  public ChannelModel_Factory(
      eui<PopularNewsRefreshChecker> popularChecker,
      eui<ChannelRequester> requesterProvider,
      eui<ChannelCacheLoader> cacheLoaderProvider,
      eui<CardFinder> dataProvider) {
    this.popularChecker = popularChecker;
    this.requesterProvider = requesterProvider;
    this.cacheLoaderProvider = cacheLoaderProvider;
    this.dataProvider = dataProvider;
  }

  public ChannelModel create() {
    return provide(popularChecker, requesterProvider, cacheLoaderProvider, dataProvider);
  }

  public static ChannelModel provide(
      eui<PopularNewsRefreshChecker> popularChecker,
      eui<ChannelRequester> requesterProvider,
      eui<ChannelCacheLoader> cacheLoaderProvider,
      eui<CardFinder> dataProvider) {
    // The order matches the ChannelModel constructor (checker, requester, cache loader, finder),
    // not the order its super call uses.
    return new ChannelModel(
        popularChecker.d(), requesterProvider.d(), cacheLoaderProvider.d(), dataProvider.d());
  }

  /**
   * Returns a factory, not a model.
   */
  public static ChannelModel_Factory newInstance(
      eui<PopularNewsRefreshChecker> popularChecker,
      eui<ChannelRequester> requesterProvider,
      eui<ChannelCacheLoader> cacheLoaderProvider,
      eui<CardFinder> dataProvider) {
    return new ChannelModel_Factory(
        popularChecker, requesterProvider, cacheLoaderProvider, dataProvider);
  }
}
