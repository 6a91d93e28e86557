/*
 * Builds the refresh presenter. Each get() resolves five helpers from their providers, the search
 * loader, paging loader, fetcher, local source and store, then lets
 * VineRefreshModule.providePresenter choose between the feed presenter and the empty listener.
 * Nothing is cached, so every call builds all five helpers again.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VineRefreshModule_ProvidePresenterFactory implements Factory<VineContract.VineCallback> {
  private final VineRefreshModule module;
  private final Provider<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> loaderProvider;
  private final Provider<TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult>> pagingLoaderProvider;
  private final Provider<ViewStyle2> fetcherProvider;
  private final Provider<DataSource2> localSourceProvider;
  /**
   * One provider field exists for each providePresenter argument, kept in the same order as the
   * method's parameters.
   */
  private final Provider<CardFetcher> storeProvider;

  public VineRefreshModule_ProvidePresenterFactory(VineRefreshModule module,
      Provider<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> loaderProvider,
      Provider<TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult>> pagingLoaderProvider,
      Provider<ViewStyle2> fetcherProvider, Provider<DataSource2> localSourceProvider,
      Provider<CardFetcher> storeProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
    this.pagingLoaderProvider = pagingLoaderProvider;
    this.fetcherProvider = fetcherProvider;
    this.localSourceProvider = localSourceProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Delegates to the static provideInstance, which other code can call without holding a factory.
   */
  public VineContract.VineCallback get() {
    return provideInstance(module, loaderProvider, pagingLoaderProvider, fetcherProvider, localSourceProvider, storeProvider);
  }

  public static VineContract.VineCallback provideInstance(VineRefreshModule module,
      Provider<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> loaderProvider,
      Provider<TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult>> pagingLoaderProvider,
      Provider<ViewStyle2> fetcherProvider, Provider<DataSource2> localSourceProvider,
      Provider<CardFetcher> storeProvider) {
    // All five helpers are built before the module checks its view and refresh data, so they are
    // created even when the empty listener comes back. They are resolved in order: loader, paging
    // loader, fetcher, local source, store.
    return proxyProvidePresenter(module, loaderProvider.get(), pagingLoaderProvider.get(), fetcherProvider.get(), localSourceProvider.get(), storeProvider.get());
  }

  public static VineRefreshModule_ProvidePresenterFactory create(VineRefreshModule module,
      Provider<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> loaderProvider,
      Provider<TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult>> pagingLoaderProvider,
      Provider<ViewStyle2> fetcherProvider, Provider<DataSource2> localSourceProvider,
      Provider<CardFetcher> storeProvider) {
    // No provider is called during creation, and resolution waits for get().
    return new VineRefreshModule_ProvidePresenterFactory(module, loaderProvider, pagingLoaderProvider, fetcherProvider, localSourceProvider, storeProvider);
  }

  public static VineContract.VineCallback proxyProvidePresenter(VineRefreshModule instance,
      TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> loader,
      TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult> pagingLoader,
      ViewStyle2 fetcher, DataSource2 localSource, CardFetcher store) {
    // checkNotNull throws NullPointerException with this message if providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(loader, pagingLoader, fetcher, localSource, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
