/*
 * Dagger factory for ChannelModel that keeps one Provider per constructor dependency and builds a
 * fresh model on each get(), resolving every dependency at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChannelModel_Factory implements Factory<ChannelModel> {
  private final Provider<PopularNewsRefreshChecker> popularChecker;

  private final Provider<ChannelRequester> requesterProvider;

  private final Provider<ChannelCacheLoader> cacheLoaderProvider;

  /**
   * Supplies the CardFinder that ends up in ChannelModel's base loader.
   */
  private final Provider<CardFinder> dataProvider;

  @Override
  public ChannelModel get() {
    return create();
  }

  /**
   * Only stores the providers; nothing is resolved until create runs.
   */
  public ChannelModel_Factory(
      Provider<PopularNewsRefreshChecker> popularChecker,
      Provider<ChannelRequester> requesterProvider,
      Provider<ChannelCacheLoader> cacheLoaderProvider,
      Provider<CardFinder> dataProvider) {
    this.popularChecker = popularChecker;
    this.requesterProvider = requesterProvider;
    this.cacheLoaderProvider = cacheLoaderProvider;
    this.dataProvider = dataProvider;
  }

  public ChannelModel create() {
    return provide(popularChecker, requesterProvider, cacheLoaderProvider, dataProvider);
  }

  /**
   * Arguments are positional: checker, requester, cache loader, then card finder, matching
   * ChannelModel's constructor; get() is called on each provider once per model.
   */
  public static ChannelModel provide(
      Provider<PopularNewsRefreshChecker> popularChecker,
      Provider<ChannelRequester> requesterProvider,
      Provider<ChannelCacheLoader> cacheLoaderProvider,
      Provider<CardFinder> dataProvider) {
    return new ChannelModel(
        popularChecker.get(), requesterProvider.get(), cacheLoaderProvider.get(), dataProvider.get());
  }

  /**
   * Builds a factory, not a model.
   */
  public static ChannelModel_Factory newInstance(
      Provider<PopularNewsRefreshChecker> popularChecker,
      Provider<ChannelRequester> requesterProvider,
      Provider<ChannelCacheLoader> cacheLoaderProvider,
      Provider<CardFinder> dataProvider) {
    return new ChannelModel_Factory(
        popularChecker, requesterProvider, cacheLoaderProvider, dataProvider);
  }
}
