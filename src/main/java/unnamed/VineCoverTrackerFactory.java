/*
 * Dagger factory that supplies a CardFetcher by calling VineCoverPlayModule.createTracker with a
 * CardListModel and two schedulers. get() resolves the three providers through
 * proxyProvideTracker, and provideTracker null-checks the result. Each get() yields a new tracker,
 * because the module constructs one on every call.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VineCoverTrackerFactory implements Factory<CardFetcher> {
    private final VineCoverPlayModule module;

    private final Provider<CardListModel> listModelProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    public VineCoverTrackerFactory(VineCoverPlayModule module,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.listModelProvider = listModelProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public CardFetcher get() {
        return proxyProvideTracker(module, listModelProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static CardFetcher proxyProvideTracker(VineCoverPlayModule instance,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        // Values are passed on by position. Traced through provideTracker and createTracker, the
        // schedulerProvider value becomes the CardFetcher constructor's second argument and the
        // mainSchedulerProvider value its third.
        return provideTracker(instance, listModelProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static VineCoverTrackerFactory create(VineCoverPlayModule module,
            Provider<CardListModel> listModelProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new VineCoverTrackerFactory(module, listModelProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static CardFetcher provideTracker(VineCoverPlayModule instance, 
    CardListModel listModel, 
    Scheduler mainThread, 
    Scheduler execScheduler) {
        // Throws a NullPointerException with this message when the module returns null, so a
        // caller gets a tracker or an exception.
        CardFetcher tracker = Preconditions.checkNotNull(instance.createTracker(listModel, mainThread, execScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
        return tracker;
    }
}
