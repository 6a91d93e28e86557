package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies the CardFetcher from VinePlayModule. Each get() builds a new fetcher with the same two
 * transformers as the loaders.
 */
public final class VinePlayTrackerFactory implements eub<CardFetcher> {
    private final VinePlayModule module;

    private final eui<FeedUseCase> interactorProvider;

    private final eui<Scheduler> schedulerProvider;

    private final eui<Scheduler> mainSchedulerProvider;

    public VinePlayTrackerFactory(VinePlayModule module,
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

    public CardFetcher get() {
        return proxyProvideTracker(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static CardFetcher proxyProvideTracker(VinePlayModule instance,
            eui<FeedUseCase> interactorProvider,
            eui<Scheduler> schedulerProvider,
            eui<Scheduler> mainSchedulerProvider) {
        // Both scheduler providers share a type, so a swap still compiles. The argument positions
        // through provideTracker and createTracker decide which scheduler fills each slot.
        return provideTracker(instance, interactorProvider.d(), schedulerProvider.d(), mainSchedulerProvider.d());
    }

    /**
     * Static alternative to the constructor with identical arguments.
     */
    public static VinePlayTrackerFactory create(VinePlayModule module,
            eui<FeedUseCase> interactorProvider,
            eui<Scheduler> schedulerProvider,
            eui<Scheduler> mainSchedulerProvider) {
        return new VinePlayTrackerFactory(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static CardFetcher provideTracker(VinePlayModule instance, 
    FeedUseCase interactor, 
    Scheduler executeScheduler, 
    Scheduler mainThread) {
        CardFetcher tracker = Preconditions.checkNotNull(instance.createTracker(interactor, executeScheduler, mainThread),
                "Cannot return null from a non-@Nullable @Provides method");
        return tracker;
    }
}
