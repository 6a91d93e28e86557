package unnamed;

import dagger.internal.Preconditions;

/**
 * Supplies the FeedUseCase through VinePlayModule.createInteractor. That method passes these
 * providers' values to ItemCache.getOrCreate along with ChannelData built from the refresh data.
 */
public final class VinePlayInteractorFactory implements eub<FeedUseCase> {
    private final VinePlayModule module;

    private final eui<ItemCache> sourceProvider;

    private final eui<ArticleFetchPolicy> cacheProvider;

    private final eui<NewsListApi> networkProvider;

    private final eui<CachedArticleLoader> storeProvider;

    private final eui<CardFinder> configProvider;

    public VinePlayInteractorFactory(VinePlayModule module,
            eui<ItemCache> sourceProvider,
            eui<ArticleFetchPolicy> cacheProvider,
            eui<NewsListApi> networkProvider,
            eui<CachedArticleLoader> storeProvider,
            eui<CardFinder> configProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object d() {
        return get();
    }

    public FeedUseCase get() {
        return proxyProvideInteractor(module, sourceProvider, cacheProvider, networkProvider, storeProvider, configProvider);
    }

    public static FeedUseCase proxyProvideInteractor(VinePlayModule instance,
            eui<ItemCache> sourceProvider,
            eui<ArticleFetchPolicy> cacheProvider,
            eui<NewsListApi> networkProvider,
            eui<CachedArticleLoader> storeProvider,
            eui<CardFinder> configProvider) {
        // All five providers are resolved on each get(), before getOrCreate is called.
        return provideInteractor(instance, sourceProvider.d(), cacheProvider.d(), networkProvider.d(), storeProvider.d(), configProvider.d());
    }

    public static VinePlayInteractorFactory create(VinePlayModule module,
            eui<ItemCache> sourceProvider,
            eui<ArticleFetchPolicy> cacheProvider,
            eui<NewsListApi> networkProvider,
            eui<CachedArticleLoader> storeProvider,
            eui<CardFinder> configProvider) {
        return new VinePlayInteractorFactory(module, sourceProvider, cacheProvider, networkProvider, storeProvider, configProvider);
    }

    /**
     * Parameter names here do not follow their types: cacheProvider is the ArticleFetchPolicy and
     * cache is the CachedArticleLoader. Only position matters when passing them on.
     */
    public static FeedUseCase provideInteractor(VinePlayModule instance, 
    ItemCache source, 
    ArticleFetchPolicy cacheProvider, 
    NewsListApi network, 
    CachedArticleLoader cache, 
    CardFinder config) {
        return Preconditions.checkNotNull(
                instance.createInteractor(source, cacheProvider, network, cache, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
