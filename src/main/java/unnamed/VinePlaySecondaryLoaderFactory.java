package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies the secondary TransformedPageLoader from VinePlayModule. Each get() builds a new loader
 * with its two transformers from freshly resolved providers.
 */
public final class VinePlaySecondaryLoaderFactory implements eub<TransformedPageLoader<NewsItem>> {
    private final VinePlayModule module;

    private final eui<FeedUseCase> interactorProvider;

    private final eui<Scheduler> schedulerProvider;

    private final eui<Scheduler> mainSchedulerProvider;

    public VinePlaySecondaryLoaderFactory(VinePlayModule module,
            eui<FeedUseCase> interactorProvider,
            eui<Scheduler> schedulerProvider,
            eui<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    @Override
    public Object d() {
        return get();
    }

    public TransformedPageLoader<NewsItem> get() {
        return proxyProvideSecondaryLoader(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedPageLoader<NewsItem> proxyProvideSecondaryLoader(VinePlayModule instance,
            eui<FeedUseCase> interactorProvider,
            eui<Scheduler> schedulerProvider,
            eui<Scheduler> mainSchedulerProvider) {
        // Both scheduler providers share a type, so the compiler cannot catch a swap. The
        // positions in this call, in provideSecondaryLoader and in createSecondaryLoader decide
        // which scheduler fills each slot.
        return provideSecondaryLoader(instance, interactorProvider.d(), schedulerProvider.d(), mainSchedulerProvider.d());
    }

    public static VinePlaySecondaryLoaderFactory create(VinePlayModule module,
            eui<FeedUseCase> interactorProvider,
            eui<Scheduler> schedulerProvider,
            eui<Scheduler> mainSchedulerProvider) {
        return new VinePlaySecondaryLoaderFactory(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    /**
     * miandScheduler receives the value of mainSchedulerProvider.
     */
    public static TransformedPageLoader<NewsItem> provideSecondaryLoader(VinePlayModule instance, 
    FeedUseCase interactor, 
    Scheduler executeScheduler, 
    Scheduler miandScheduler) {
        TransformedPageLoader<NewsItem> loader = Preconditions.checkNotNull(instance.createSecondaryLoader
                        (interactor, executeScheduler, miandScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
