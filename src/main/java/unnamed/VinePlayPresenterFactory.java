/*
 * Builds the play screen's presenter in three steps. get() passes the stored references to
 * proxyProvidePresenter, which resolves them, and providePresenter then asks
 * VinePlayModule.createPresenter for the result and null-checks it. The module returns
 * EmptyVineListener when either the view or the intent's refresh data is missing, and a new
 * VideoImmersePresenter2 otherwise. The constructor and create() only store references, so nothing
 * is built before get().
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the VineContract.VineCallback for VinePlayModule, taking each dependency from its own Provider
 * provider at the moment of the call.
 */
public final class VinePlayPresenterFactory implements Factory<VineContract.VineCallback> {
    /**
     * Module that owns the view and the intent data; its createPresenter decides which presenter
     * comes out.
     */
    private final VinePlayModule module;

    /**
     * Supplies the play loader, a type that VinePlayLoaderFactory produces.
     */
    private final Provider<TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult>> playLoaderProvider;

    /**
     * Supplies the cover loader, a type that VinePlayCoverLoaderFactory produces.
     */
    private final Provider<TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult>> coverLoaderProvider;

    /**
     * Supplies the secondary page loader, the one dependency the cover-screen presenter factory
     * does not have; VinePlaySecondaryLoaderFactory produces this type.
     */
    private final Provider<TransformedPageLoader<NewsItem>> secondaryLoaderProvider;

    /**
     * Supplies the reporter, a type that VinePlayReporterFactory produces.
     */
    private final Provider<RefreshStateAction> reporterProvider;

    /**
     * Supplies the dispatcher, a type that VinePlayDispatcherFactory produces.
     */
    private final Provider<ResetStateAction> dispatcherProvider;

    /**
     * Supplies the tracker, a type that VinePlayTrackerFactory produces.
     */
    private final Provider<CardFetcher> trackerProvider;

    public VinePlayPresenterFactory(VinePlayModule module,
                                    Provider<TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult>> playLoaderProvider,
                                    Provider<TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult>> coverLoaderProvider,
                                    Provider<TransformedPageLoader<NewsItem>> secondaryLoaderProvider,
                                    Provider<RefreshStateAction> reporterProvider,
                                    Provider<ResetStateAction> dispatcherProvider,
                                    Provider<CardFetcher> trackerProvider) {
        this.module = module;
        this.playLoaderProvider = playLoaderProvider;
        this.coverLoaderProvider = coverLoaderProvider;
        this.secondaryLoaderProvider = secondaryLoaderProvider;
        this.reporterProvider = reporterProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Calls get() on all six providers again each time, so two calls may yield presenters built from
     * different dependency instances.
     */
    public VineContract.VineCallback get() {
        return proxyProvidePresenter(module, playLoaderProvider,coverLoaderProvider,secondaryLoaderProvider,reporterProvider,dispatcherProvider,trackerProvider);
    }

    public static VineContract.VineCallback proxyProvidePresenter(VinePlayModule instance,
                                                 Provider<TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult>> playLoaderProvider,
                                                 Provider<TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult>> coverLoaderProvider,
                                                 Provider<TransformedPageLoader<NewsItem>> secondaryLoaderProvider,
                                                 Provider<RefreshStateAction> reporterProvider,
                                                 Provider<ResetStateAction> dispatcherProvider,
                                                 Provider<CardFetcher> trackerProvider) {
        // Every provider is resolved before createPresenter runs. Their get() calls therefore happen
        // even when the module then returns EmptyVineListener.
        return providePresenter(instance, playLoaderProvider.get(),coverLoaderProvider.get(),secondaryLoaderProvider.get(),reporterProvider.get(),dispatcherProvider.get(),trackerProvider.get());
    }

    public static VinePlayPresenterFactory create(VinePlayModule module,
                                                   Provider<TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult>> playLoaderProvider,
                                                   Provider<TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult>> coverLoaderProvider,
                                                   Provider<TransformedPageLoader<NewsItem>> secondaryLoaderProvider,
                                                   Provider<RefreshStateAction> reporterProvider,
                                                   Provider<ResetStateAction> dispatcherProvider,
                                                   Provider<CardFetcher> trackerProvider) {
        // Static entry point that wraps the seven references in a factory without resolving any of
        // them.
        return new VinePlayPresenterFactory(module, playLoaderProvider,coverLoaderProvider,secondaryLoaderProvider,reporterProvider,dispatcherProvider,trackerProvider);
    }

    public static VineContract.VineCallback providePresenter(VinePlayModule instance,
                                                            TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult> playLoader,
                                                            TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> coverLoader,
                                                            TransformedPageLoader<NewsItem> secondaryLoader,
                                                            RefreshStateAction reporter,
                                                            ResetStateAction dispatcher,
                                                            CardFetcher tracker) {
        // The argument order here must mirror createPresenter's parameter list, from playLoader
        // through tracker, because every parameter is a distinct type only by generics or class. A
        // null presenter throws a NullPointerException with this message.
        VineContract.VineCallback presenter = Preconditions.checkNotNull(instance.createPresenter
                (playLoader,coverLoader,secondaryLoader,reporter,dispatcher,tracker),
                "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
