/*
 * Dagger factory that supplies the TransformedPageLoader used only by the play-mode presenter, by
 * calling VinePlayModule.createSecondaryLoader with a FeedUseCase and two schedulers. get()
 * resolves the providers through proxyProvideSecondaryLoader, and provideSecondaryLoader
 * null-checks the result. Each call yields a new loader carrying the module's two transformers.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePlaySecondaryLoaderFactory implements Factory<TransformedPageLoader<NewsItem>> {
    private final VinePlayModule module;

    private final Provider<FeedUseCase> interactorProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    public VinePlaySecondaryLoaderFactory(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public TransformedPageLoader<NewsItem> get() {
        return proxyProvideSecondaryLoader(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedPageLoader<NewsItem> proxyProvideSecondaryLoader(VinePlayModule instance,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        // The schedulerProvider value arrives as executeScheduler and the mainSchedulerProvider
        // value as miandScheduler.
        return provideSecondaryLoader(instance, interactorProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static VinePlaySecondaryLoaderFactory create(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new VinePlaySecondaryLoaderFactory(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedPageLoader<NewsItem> provideSecondaryLoader(VinePlayModule instance, 
    FeedUseCase interactor, 
    Scheduler executeScheduler, 
    Scheduler miandScheduler) {
        // These two are passed into createSecondaryLoader's mainThread and executeScheduler slots
        // in that order, so the schedulerProvider value becomes the loader constructor's second
        // argument. A null result throws a NullPointerException with this message.
        TransformedPageLoader<NewsItem> loader = Preconditions.checkNotNull(instance.createSecondaryLoader
                        (interactor, executeScheduler, miandScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
