/*
 * get() hands the stored module and provider references to proxyProvidePresenter, which resolves
 * them, and then to providePresenter, which asks the module for the presenter and null-checks it.
 * The constructor and create() only store references, so no dependency is built before get().
 * Which presenter comes out is the module's choice: EmptyVineListener.getInstance() for a null
 * view, otherwise a new ImmersiveFeedLoader.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the VineContract.VineCallback for VineCoverPlayModule from five providers. Unlike the
 * VinePlay version, there is no secondary loader.
 */
public final class VineCoverPresenterFactory implements Factory<VineContract.VineCallback> {

    /**
     * Module that owns the view and the intent data; its createPresenter chooses the concrete
     * presenter.
     */
    private final VineCoverPlayModule module;

    /**
     * Supplies the play loader. VineCoverLoaderFactory in this package produces this exact type
     * from the same module.
     */
    private final Provider<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> playLoaderProvider;

    /**
     * Supplies the cover loader, a type that VineCoverCoverLoaderFactory produces.
     */
    private final Provider<TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> coverLoaderProvider;

    /**
     * Supplies the reporter, a type that VineCoverReporterFactory produces.
     */
    private final Provider<RefreshStateAction> reporterProvider;

    /**
     * Supplies the dispatcher, a type that VineCoverDispatcherFactory produces.
     */
    private final Provider<ResetStateAction> dispatcherProvider;

    /**
     * Supplies the tracker, a type that VineCoverTrackerFactory produces.
     */
    private final Provider<CardFetcher> trackerProvider;

    public VineCoverPresenterFactory(VineCoverPlayModule module,
                                     Provider<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> playLoaderProvider,
                                     Provider<TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> coverLoaderProvider,
                                     Provider<RefreshStateAction> reporterProvider,
                                     Provider<ResetStateAction> dispatcherProvider,
                                     Provider<CardFetcher> trackerProvider) {
        this.module = module;
        this.playLoaderProvider = playLoaderProvider;
        this.coverLoaderProvider = coverLoaderProvider;
        this.reporterProvider = reporterProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Each call resolves all five providers again, so whether two presenters share a loader
     * depends only on how those providers are scoped.
     */
    public VineContract.VineCallback get() {
        return proxyProvidePresenter(module, playLoaderProvider,coverLoaderProvider,reporterProvider,dispatcherProvider,trackerProvider);
    }

    public static VineContract.VineCallback proxyProvidePresenter(VineCoverPlayModule instance,
                                                 Provider<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> playLoaderProvider,
                                                 Provider<TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> coverLoaderProvider,
                                                 Provider<RefreshStateAction> reporterProvider,
                                                 Provider<ResetStateAction> dispatcherProvider,
                                                 Provider<CardFetcher> trackerProvider) {
        // All providers are read before createPresenter runs. Their get() calls therefore happen
        // even when it returns EmptyVineListener for a null view.
        return providePresenter(instance, playLoaderProvider.get(),coverLoaderProvider.get(),reporterProvider.get(),dispatcherProvider.get(),trackerProvider.get());
    }

    public static VineCoverPresenterFactory create(VineCoverPlayModule module,
                                                   Provider<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> playLoaderProvider,
                                                   Provider<TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> coverLoaderProvider,
                                                   Provider<RefreshStateAction> reporterProvider,
                                                   Provider<ResetStateAction> dispatcherProvider,
                                                   Provider<CardFetcher> trackerProvider) {
        // Static entry point that wraps the six references without resolving any of them.
        return new VineCoverPresenterFactory(module, playLoaderProvider,coverLoaderProvider,reporterProvider,dispatcherProvider,trackerProvider);
    }

    public static VineContract.VineCallback providePresenter(VineCoverPlayModule instance,
                                                            TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> playLoader,
                                                            TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> coverLoader,
                                                            RefreshStateAction reporter,
                                                            ResetStateAction dispatcher,
                                                            CardFetcher tracker) {
        // The argument order must match createPresenter's parameter list, from playLoader through
        // tracker. A null presenter makes checkNotNull throw a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.createPresenter(playLoader,coverLoader,reporter,dispatcher,tracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
