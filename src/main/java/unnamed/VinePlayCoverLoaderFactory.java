/*
 * Dagger factory that supplies the play screen's TransformedRequestLoader by calling
 * VinePlayModule.createCoverLoader with a FeedUseCase and two schedulers. get() resolves the
 * providers through proxyProvideCoverLoader, and provideCoverLoader null-checks the result. Every
 * call yields a new loader that already carries the module's two transformers.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePlayCoverLoaderFactory implements Factory<TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult>> {
    private final VinePlayModule module;

    private final Provider<FeedUseCase> interactorProvider;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<Scheduler> mainSchedulerProvider;

    public VinePlayCoverLoaderFactory(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> get() {
        return proxyProvideCoverLoader(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> proxyProvideCoverLoader(VinePlayModule instance,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        // The schedulerProvider value arrives as provideCoverLoader's executeScheduler parameter
        // and the mainSchedulerProvider value as its mainThread parameter.
        return provideCoverLoader(instance, interactorProvider.get(), schedulerProvider.get(), mainSchedulerProvider.get());
    }

    public static VinePlayCoverLoaderFactory create(VinePlayModule module,
            Provider<FeedUseCase> interactorProvider,
            Provider<Scheduler> schedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new VinePlayCoverLoaderFactory(module, interactorProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> provideCoverLoader(VinePlayModule instance, 
    FeedUseCase interactor, 
    Scheduler executeScheduler, 
    Scheduler mainThread) {
        // executeScheduler is passed into createCoverLoader's second parameter, named mainThread
        // there, and mainThread into its third, named executeScheduler. So the schedulerProvider
        // value ends up as the loader constructor's second argument. A null result throws a
        // NullPointerException with this message.
        TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> loader = Preconditions.checkNotNull(instance.createCoverLoader
                        (interactor, executeScheduler, mainThread),
                "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
