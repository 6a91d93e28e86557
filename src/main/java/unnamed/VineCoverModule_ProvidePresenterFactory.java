/*
 * Assembles the cover presenter. Each get() resolves the loader, fetcher, local source and store
 * from their providers, then lets VineCoverModule.providePresenter choose between a real presenter
 * and the empty listener. Nothing is cached, so each call builds all four helpers again.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VineCoverModule_ProvidePresenterFactory implements Factory<VineContract.VineCallback> {
  private final VineCoverModule module;
  private final Provider<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> loaderProvider;
  private final Provider<RefreshStateAction> fetcherProvider;
  private final Provider<ResetStateAction> localSourceProvider;
  /**
   * One provider field is kept for each providePresenter argument, in the same order as the
   * method's parameters.
   */
  private final Provider<CardFetcher> storeProvider;

  public VineCoverModule_ProvidePresenterFactory(VineCoverModule module,
      Provider<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> loaderProvider,
      Provider<RefreshStateAction> fetcherProvider, Provider<ResetStateAction> localSourceProvider,
      Provider<CardFetcher> storeProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
    this.fetcherProvider = fetcherProvider;
    this.localSourceProvider = localSourceProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Delegates to the static provideInstance, which other code can call without an instance.
   */
  public VineContract.VineCallback get() {
    return provideInstance(module, loaderProvider, fetcherProvider, localSourceProvider, storeProvider);
  }

  public static VineContract.VineCallback provideInstance(VineCoverModule module,
      Provider<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> loaderProvider,
      Provider<RefreshStateAction> fetcherProvider, Provider<ResetStateAction> localSourceProvider,
      Provider<CardFetcher> storeProvider) {
    // All four dependencies are built before the module checks its view and cover list, so they
    // are still created when the empty listener is returned. They are resolved in order: loader,
    // fetcher, local source, store.
    return proxyProvidePresenter(module, loaderProvider.get(), fetcherProvider.get(), localSourceProvider.get(), storeProvider.get());
  }

  public static VineCoverModule_ProvidePresenterFactory create(VineCoverModule module,
      Provider<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> loaderProvider,
      Provider<RefreshStateAction> fetcherProvider, Provider<ResetStateAction> localSourceProvider,
      Provider<CardFetcher> storeProvider) {
    // No provider is called here, and resolution waits for get().
    return new VineCoverModule_ProvidePresenterFactory(module, loaderProvider, fetcherProvider, localSourceProvider, storeProvider);
  }

  public static VineContract.VineCallback proxyProvidePresenter(VineCoverModule instance,
      TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> loader, RefreshStateAction fetcher,
      ResetStateAction localSource, CardFetcher store) {
    // checkNotNull raises NullPointerException with this message if providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(loader, fetcher, localSource, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
