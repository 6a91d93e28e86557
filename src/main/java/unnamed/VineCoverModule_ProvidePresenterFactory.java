package unnamed;

import dagger.internal.Preconditions;

/**
 * Assembles the cover presenter from four providers. Each get() pulls all four and calls the
 * module again, with no caching.
 */
public final class VineCoverModule_ProvidePresenterFactory implements eub<VineContract.VineCallback> {
  private final VineCoverModule module;
  private final eui<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> loaderProvider;
  private final eui<RefreshStateAction> fetcherProvider;
  private final eui<ResetStateAction> localSourceProvider;
  private final eui<CardFetcher> storeProvider;

  @Override public VineContract.VineCallback d() {
    return get();
  }

  public VineCoverModule_ProvidePresenterFactory(VineCoverModule module,
      eui<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> loaderProvider,
      eui<RefreshStateAction> fetcherProvider, eui<ResetStateAction> localSourceProvider,
      eui<CardFetcher> storeProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
    this.fetcherProvider = fetcherProvider;
    this.localSourceProvider = localSourceProvider;
    this.storeProvider = storeProvider;
  }

  public VineContract.VineCallback get() {
    return provideInstance(module, loaderProvider, fetcherProvider, localSourceProvider, storeProvider);
  }

  public static VineContract.VineCallback provideInstance(VineCoverModule module,
      eui<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> loaderProvider,
      eui<RefreshStateAction> fetcherProvider, eui<ResetStateAction> localSourceProvider,
      eui<CardFetcher> storeProvider) {
    // All four providers are read even when the module returns EmptyVineListener, so they are
    // built either way.
    return proxyProvidePresenter(module, loaderProvider.d(), fetcherProvider.d(), localSourceProvider.d(), storeProvider.d());
  }

  public static VineCoverModule_ProvidePresenterFactory create(VineCoverModule module,
      eui<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> loaderProvider,
      eui<RefreshStateAction> fetcherProvider, eui<ResetStateAction> localSourceProvider,
      eui<CardFetcher> storeProvider) {
    return new VineCoverModule_ProvidePresenterFactory(module, loaderProvider, fetcherProvider, localSourceProvider, storeProvider);
  }

  public static VineContract.VineCallback proxyProvidePresenter(VineCoverModule instance,
      TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> loader, RefreshStateAction fetcher,
      ResetStateAction localSource, CardFetcher store) {
    // The argument order mirrors providePresenter: loader, fetcher, local source, store.
    return Preconditions.checkNotNull(instance.providePresenter(loader, fetcher, localSource, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
