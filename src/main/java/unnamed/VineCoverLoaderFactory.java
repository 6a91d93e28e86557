package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies the play TransformedSearchLoader from VineCoverPlayModule. Each get() builds a new
 * loader with no transformers from freshly resolved providers.
 */
public final class VineCoverLoaderFactory implements eub<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> {

    private final VineCoverPlayModule module;

    private final eui<CardListModel> listModelProvider;

    private final eui<Scheduler> schedulerProvider;

    private final eui<Scheduler> mainSchedulerProvider;

    public VineCoverLoaderFactory(VineCoverPlayModule module,
            eui<CardListModel> listModelProvider,
            eui<Scheduler> schedulerProvider,
            eui<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.listModelProvider = listModelProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public Object d() {
        return get();
    }

    public TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> get() {
        return proxyProvidePlayLoader(module, listModelProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> proxyProvidePlayLoader(VineCoverPlayModule instance,
            eui<CardListModel> listModelProvider,
            eui<Scheduler> schedulerProvider,
            eui<Scheduler> mainSchedulerProvider) {
        // Both scheduler providers share a type, so a swap still compiles. The argument positions
        // here, in providePlayLoader and in createPlayLoader decide which scheduler fills each
        // slot.
        return providePlayLoader(instance, listModelProvider.d(), schedulerProvider.d(), mainSchedulerProvider.d());
    }

    /**
     * Static alternative to the constructor with identical arguments.
     */
    public static VineCoverLoaderFactory create(VineCoverPlayModule module,
            eui<CardListModel> listModelProvider,
            eui<Scheduler> schedulerProvider,
            eui<Scheduler> mainSchedulerProvider) {
        return new VineCoverLoaderFactory(module, listModelProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> providePlayLoader(VineCoverPlayModule instance, 
    CardListModel listModel, 
    Scheduler mainThread, 
    Scheduler executeScheduler) {
        TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> loader = Preconditions.checkNotNull(instance.createPlayLoader
                        (listModel, mainThread, executeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
