/*
 * Dagger factory that supplies the play screen's FeedUseCase. get() resolves five providers (item
 * cache, fetch policy, network API, cached article loader and CardFinder), and
 * VinePlayModule.createInteractor hands them to ItemCache.getOrCreate together with channel data
 * taken from the module's refresh data. Whether repeated calls share one FeedUseCase is decided
 * inside getOrCreate, not by this factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VinePlayInteractorFactory implements Factory<FeedUseCase> {
    private final VinePlayModule module;

    /**
     * Supplies the ItemCache whose getOrCreate produces the use case.
     */
    private final Provider<ItemCache> sourceProvider;

    /**
     * Supplies the ArticleFetchPolicy, which arrives at provideInteractor as its fetchPolicy
     * parameter.
     */
    private final Provider<ArticleFetchPolicy> cacheProvider;

    private final Provider<NewsListApi> networkProvider;

    /**
     * Supplies the CachedArticleLoader argument.
     */
    private final Provider<CachedArticleLoader> storeProvider;

    /**
     * Supplies the CardFinder; VinePlayConfigFactory produces this type from the same module.
     */
    private final Provider<CardFinder> configProvider;

    public VinePlayInteractorFactory(VinePlayModule module,
            Provider<ItemCache> sourceProvider,
            Provider<ArticleFetchPolicy> cacheProvider,
            Provider<NewsListApi> networkProvider,
            Provider<CachedArticleLoader> storeProvider,
            Provider<CardFinder> configProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    public FeedUseCase get() {
        return proxyProvideInteractor(module, sourceProvider, cacheProvider, networkProvider, storeProvider, configProvider);
    }

    public static FeedUseCase proxyProvideInteractor(VinePlayModule instance,
            Provider<ItemCache> sourceProvider,
            Provider<ArticleFetchPolicy> cacheProvider,
            Provider<NewsListApi> networkProvider,
            Provider<CachedArticleLoader> storeProvider,
            Provider<CardFinder> configProvider) {
        // The five values are resolved left to right before the module runs, so each provider is
        // called exactly once per get().
        return provideInteractor(instance, sourceProvider.get(), cacheProvider.get(), networkProvider.get(), storeProvider.get(), configProvider.get());
    }

    public static VinePlayInteractorFactory create(VinePlayModule module,
            Provider<ItemCache> sourceProvider,
            Provider<ArticleFetchPolicy> cacheProvider,
            Provider<NewsListApi> networkProvider,
            Provider<CachedArticleLoader> storeProvider,
            Provider<CardFinder> configProvider) {
        return new VinePlayInteractorFactory(module, sourceProvider, cacheProvider, networkProvider, storeProvider, configProvider);
    }

    public static FeedUseCase provideInteractor(VinePlayModule instance, 
    ItemCache source, 
    ArticleFetchPolicy fetchPolicy, 
    NewsListApi network, 
    CachedArticleLoader cachedArticleLoader, 
    CardFinder config) {
        // A null FeedUseCase from createInteractor throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                instance.createInteractor(source, fetchPolicy, network, cachedArticleLoader, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
