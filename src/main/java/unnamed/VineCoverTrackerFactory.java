package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies the CardFetcher from VineCoverPlayModule. Each get() builds a new fetcher without the
 * transformers the VinePlay tracker adds.
 */
public final class VineCoverTrackerFactory implements eub<CardFetcher> {
    private final VineCoverPlayModule module;

    private final eui<CardListModel> listModelProvider;

    private final eui<Scheduler> schedulerProvider;

    private final eui<Scheduler> mainSchedulerProvider;

    public VineCoverTrackerFactory(VineCoverPlayModule module,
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

    public CardFetcher get() {
        return proxyProvideTracker(module, listModelProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static CardFetcher proxyProvideTracker(VineCoverPlayModule instance,
            eui<CardListModel> listModelProvider,
            eui<Scheduler> schedulerProvider,
            eui<Scheduler> mainSchedulerProvider) {
        // Both scheduler providers share a type, so a swap still compiles. The argument positions
        // through provideTracker and createTracker decide which scheduler fills each slot.
        return provideTracker(instance, listModelProvider.d(), schedulerProvider.d(), mainSchedulerProvider.d());
    }

    /**
     * Static alternative to the constructor with identical arguments.
     */
    public static VineCoverTrackerFactory create(VineCoverPlayModule module,
            eui<CardListModel> listModelProvider,
            eui<Scheduler> schedulerProvider,
            eui<Scheduler> mainSchedulerProvider) {
        return new VineCoverTrackerFactory(module, listModelProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static CardFetcher provideTracker(VineCoverPlayModule instance, 
    CardListModel listModel, 
    Scheduler mainThread, 
    Scheduler execScheduler) {
        CardFetcher tracker = Preconditions.checkNotNull(instance.createTracker(listModel, mainThread, execScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
        return tracker;
    }
}
