/*
 * Dagger factory that supplies a TransformedRequestLoader over a CardListModel by delegating to
 * VineCoverPlayModule.createCoverLoader. get() goes through proxyProvideCoverLoader, which
 * resolves the three providers at call time, and then through provideCoverLoader, which rejects a
 * null result. The factory caches nothing, so each get() builds a new loader from whatever the
 * providers return at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VineCoverCoverLoaderFactory implements Factory<TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> {

    /**
     * Module that does the real construction; it is held for the factory's whole life and shared
     * by every get() call.
     */
    private final VineCoverPlayModule module;

    private final Provider<CardListModel> listModelProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    public VineCoverCoverLoaderFactory(VineCoverPlayModule module,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.listModelProvider = listModelProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> get() {
        return proxyProvideCoverLoader(module, listModelProvider, schedulerProvider, mainSchedulerProvider);
    }

    /**
     * Resolves the list model first and then the two schedulers, and passes them on by position.
     * Traced end to end, the schedulerProvider value reaches the loader constructor's second
     * argument and the mainSchedulerProvider value reaches its third, so swapping these arguments
     * changes which scheduler each slot receives.
     */
    public static TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> proxyProvideCoverLoader(VineCoverPlayModule instance,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return provideCoverLoader(instance, listModelProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static VineCoverCoverLoaderFactory create(VineCoverPlayModule module,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new VineCoverCoverLoaderFactory(module, listModelProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> provideCoverLoader(VineCoverPlayModule instance, 
    CardListModel listModel, 
    Scheduler mainThread, 
    Scheduler executeScheduler) {
        // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
        // carrying this message, so callers never get a null loader.
        TransformedRequestLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> loader = Preconditions.checkNotNull(instance.createCoverLoader
                        (listModel, mainThread, executeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
