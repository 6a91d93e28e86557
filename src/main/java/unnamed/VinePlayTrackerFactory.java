/*
 * Dagger factory that supplies the play screen's CardFetcher by calling
 * VinePlayModule.createTracker with a FeedUseCase and two schedulers. get() resolves the providers
 * through proxyProvideTracker, and provideTracker null-checks the result. Each call yields a new
 * tracker carrying the module's two transformers.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePlayTrackerFactory implements Factory<CardFetcher> {
    private final VinePlayModule module;

    private final Provider<FeedUseCase> interactorProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    public VinePlayTrackerFactory(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public CardFetcher get() {
        return proxyProvideTracker(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static CardFetcher proxyProvideTracker(VinePlayModule instance,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        // The schedulerProvider value arrives as provideTracker's executeScheduler parameter and
        // the mainSchedulerProvider value as its mainThread parameter.
        return provideTracker(instance, interactorProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static VinePlayTrackerFactory create(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new VinePlayTrackerFactory(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static CardFetcher provideTracker(VinePlayModule instance, 
    FeedUseCase interactor, 
    Scheduler executeScheduler, 
    Scheduler mainThread) {
        // These two are passed into createTracker's mainThread and executeScheduler slots in that
        // order, so the schedulerProvider value becomes CardFetcher's second constructor argument.
        // A null result throws a NullPointerException with this message.
        CardFetcher tracker = Preconditions.checkNotNull(instance.createTracker(interactor, executeScheduler, mainThread),
                "Cannot return null from a non-@Nullable @Provides method");
        return tracker;
    }
}
