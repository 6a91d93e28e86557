package unnamed;

import dagger.internal.Preconditions;

/**
 * Assembles the refresh presenter from five providers. Each get() reads all five and calls the
 * module again, caching nothing.
 */
public final class VineRefreshModule_ProvidePresenterFactory implements eub<VineContract.VineCallback> {
  private final VineRefreshModule module;
  private final eui<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> loaderProvider;
  private final eui<TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult>> pagingLoaderProvider;
  private final eui<ViewStyle2> fetcherProvider;
  private final eui<DataSource2> localSourceProvider;
  private final eui<CardFetcher> storeProvider;

  @Override public VineContract.VineCallback d() {
    return get();
  }

  public VineRefreshModule_ProvidePresenterFactory(VineRefreshModule module,
      eui<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> loaderProvider,
      eui<TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult>> pagingLoaderProvider,
      eui<ViewStyle2> fetcherProvider, eui<DataSource2> localSourceProvider,
      eui<CardFetcher> storeProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
    this.pagingLoaderProvider = pagingLoaderProvider;
    this.fetcherProvider = fetcherProvider;
    this.localSourceProvider = localSourceProvider;
    this.storeProvider = storeProvider;
  }

  public VineContract.VineCallback get() {
    return provideInstance(module, loaderProvider, pagingLoaderProvider, fetcherProvider, localSourceProvider, storeProvider);
  }

  public static VineContract.VineCallback provideInstance(VineRefreshModule module,
      eui<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> loaderProvider,
      eui<TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult>> pagingLoaderProvider,
      eui<ViewStyle2> fetcherProvider, eui<DataSource2> localSourceProvider,
      eui<CardFetcher> storeProvider) {
    // All five providers are read even when the module returns EmptyVineListener. The loaders,
    // fetcher, source and store are built regardless.
    return proxyProvidePresenter(module, loaderProvider.d(), pagingLoaderProvider.d(), fetcherProvider.d(), localSourceProvider.d(), storeProvider.d());
  }

  public static VineRefreshModule_ProvidePresenterFactory create(VineRefreshModule module,
      eui<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> loaderProvider,
      eui<TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult>> pagingLoaderProvider,
      eui<ViewStyle2> fetcherProvider, eui<DataSource2> localSourceProvider,
      eui<CardFetcher> storeProvider) {
    return new VineRefreshModule_ProvidePresenterFactory(module, loaderProvider, pagingLoaderProvider, fetcherProvider, localSourceProvider, storeProvider);
  }

  public static VineContract.VineCallback proxyProvidePresenter(VineRefreshModule instance,
      TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> loader,
      TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult> pagingLoader,
      ViewStyle2 fetcher, DataSource2 localSource, CardFetcher store) {
    // The order must match providePresenter: loader, paging loader, fetcher, local source, store.
    return Preconditions.checkNotNull(instance.providePresenter(loader, pagingLoader, fetcher, localSource, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
