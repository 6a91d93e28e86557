/*
 * Dagger factory that supplies the cover screen's TransformedSearchLoader by calling
 * VineCoverPlayModule.createPlayLoader with a CardListModel and two schedulers. get() calls
 * proxyProvidePlayLoader, which resolves the providers, and then providePlayLoader, which
 * null-checks the module's result. Nothing is cached, so each get() returns a new loader.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VineCoverLoaderFactory implements Factory<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> {

    private final VineCoverPlayModule module;

    private final Provider<CardListModel> listModelProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    public VineCoverLoaderFactory(VineCoverPlayModule module,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.listModelProvider = listModelProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> get() {
        return proxyProvidePlayLoader(module, listModelProvider, schedulerProvider, mainSchedulerProvider);
    }

    /**
     * The values are resolved in parameter order and passed on by position. Traced end to end, the
     * schedulerProvider value becomes the loader constructor's second argument and the
     * mainSchedulerProvider value its third.
     */
    public static TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> proxyProvidePlayLoader(VineCoverPlayModule instance,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return providePlayLoader(instance, listModelProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static VineCoverLoaderFactory create(VineCoverPlayModule module,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new VineCoverLoaderFactory(module, listModelProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> providePlayLoader(VineCoverPlayModule instance, 
    CardListModel listModel, 
    Scheduler mainThread, 
    Scheduler executeScheduler) {
        // Preconditions.checkNotNull throws a NullPointerException with this message on a null
        // loader, so the null case ends the call rather than reaching the presenter.
        TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> loader = Preconditions.checkNotNull(instance.createPlayLoader
                        (listModel, mainThread, executeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
