package unnamed;

import dagger.internal.Preconditions;

/**
 * Supplies the VineContract.VineCallback for VineCoverPlayModule from five providers. Unlike the
 * VinePlay version, there is no secondary loader.
 */
public final class VineCoverPresenterFactory implements eub<VineContract.VineCallback> {

    private final VineCoverPlayModule module;

    private final eui<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> playLoaderProvider;

    private final eui<TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> coverLoaderProvider;

    private final eui<RefreshStateAction> reporterProvider;

    private final eui<ResetStateAction> dispatcherProvider;

    private final eui<CardFetcher> trackerProvider;

    public VineCoverPresenterFactory(VineCoverPlayModule module,
                                     eui<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> playLoaderProvider,
                                     eui<TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> coverLoaderProvider,
                                     eui<RefreshStateAction> reporterProvider,
                                     eui<ResetStateAction> dispatcherProvider,
                                     eui<CardFetcher> trackerProvider) {
        this.module = module;
        this.playLoaderProvider = playLoaderProvider;
        this.coverLoaderProvider = coverLoaderProvider;
        this.reporterProvider = reporterProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object d() {
        return get();
    }

    /**
     * Resolves every provider again on each call, so separate presenters may not share loaders or
     * actions.
     */
    public VineContract.VineCallback get() {
        return proxyProvidePresenter(module, playLoaderProvider,coverLoaderProvider,reporterProvider,dispatcherProvider,trackerProvider);
    }

    public static VineContract.VineCallback proxyProvidePresenter(VineCoverPlayModule instance,
                                                 eui<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> playLoaderProvider,
                                                 eui<TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> coverLoaderProvider,
                                                 eui<RefreshStateAction> reporterProvider,
                                                 eui<ResetStateAction> dispatcherProvider,
                                                 eui<CardFetcher> trackerProvider) {
        // All providers are read before createPresenter runs. Their d() calls therefore happen
        // even when it returns EmptyVineListener for a null view.
        return providePresenter(instance, playLoaderProvider.d(),coverLoaderProvider.d(),reporterProvider.d(),dispatcherProvider.d(),trackerProvider.d());
    }

    /**
     * Static alternative to the constructor, taking the same arguments in the same order.
     */
    public static VineCoverPresenterFactory create(VineCoverPlayModule module,
                                                   eui<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> playLoaderProvider,
                                                   eui<TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> coverLoaderProvider,
                                                   eui<RefreshStateAction> reporterProvider,
                                                   eui<ResetStateAction> dispatcherProvider,
                                                   eui<CardFetcher> trackerProvider) {
        return new VineCoverPresenterFactory(module, playLoaderProvider,coverLoaderProvider,reporterProvider,dispatcherProvider,trackerProvider);
    }

    public static VineContract.VineCallback providePresenter(VineCoverPlayModule instance,
                                                            TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> playLoader,
                                                            TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> coverLoader,
                                                            RefreshStateAction reporter,
                                                            ResetStateAction dispatcher,
                                                            CardFetcher tracker) {
        // As shown, createPresenter never yields null. A missing view gives EmptyVineListener.
        return Preconditions.checkNotNull(instance.createPresenter(playLoader,coverLoader,reporter,dispatcher,tracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
