/*
 * Dagger factory that supplies the play screen's TransformedSearchLoader by calling
 * VinePlayModule.createPlayLoader with a FeedUseCase and two schedulers. get() resolves the
 * providers through proxyProvidePlayLoader, and providePlayLoader null-checks the result. Each
 * call yields a new loader already carrying the two transformers the module adds.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePlayLoaderFactory implements Factory<TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult>> {
    private final VinePlayModule module;

    private final Provider<FeedUseCase> interactorProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    public VinePlayLoaderFactory(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult> get() {
        return proxyProvidePlayLoader(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult> proxyProvidePlayLoader(VinePlayModule instance,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        // The schedulerProvider value arrives as providePlayLoader's executeScheduler parameter
        // and the mainSchedulerProvider value as its mainThread parameter.
        return providePlayLoader(instance, interactorProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static VinePlayLoaderFactory create(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new VinePlayLoaderFactory(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult> providePlayLoader(VinePlayModule instance, 
    FeedUseCase interactor, 
    Scheduler executeScheduler, 
    Scheduler mainThread) {
        // These two are passed into createPlayLoader's mainThread and executeScheduler slots in
        // that order, so the schedulerProvider value becomes the loader constructor's second
        // argument. A null result throws a NullPointerException with this message.
        TransformedSearchLoader<NewsItem, FeedRequest,ArticleListResult> loader = Preconditions.checkNotNull(instance.createPlayLoader(interactor, executeScheduler, mainThread),
                "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
