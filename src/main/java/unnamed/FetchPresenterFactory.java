/*
 * Builds a TransformedSearchLoader by handing a RelatedNewsDataSource and two Schedulers to
 * NewsRelatedModule.provideFetchPresenter. get() and the instance createFetchPresenter() both go
 * to the static Provider overload. That overload resolves each provider and passes the values to
 * the static value overload, which rejects a null result. Providers are resolved again on every
 * get(), and the module builds a new loader each time, so no loader is cached here.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class FetchPresenterFactory implements Factory<TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> {
    /**
     * Module whose provideFetchPresenter does the actual construction; it is held for the
     * factory's lifetime.
     */
    private final NewsRelatedModule module;
    private final Provider<RelatedNewsDataSource> dataSourceProvider;
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;

    /**
     * Builds a new loader on every call, resolving all three providers again.
     */
    @Override
    public TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> get() {
        return createFetchPresenter();
    }

    public FetchPresenterFactory(NewsRelatedModule module,
                                 Provider<RelatedNewsDataSource> dataSourceProvider,
                                 Provider<Scheduler> subscribeSchedulerProvider,
                                 Provider<Scheduler> observeSchedulerProvider) {

        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    public TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createFetchPresenter() {
        return createFetchPresenter(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createFetchPresenter(NewsRelatedModule module,
                                                                                                             Provider<RelatedNewsDataSource> dataSourceProvider,
                                                                                                             Provider<Scheduler> subscribeSchedulerProvider,
                                                                                                             Provider<Scheduler> observeSchedulerProvider) {
        // Providers are resolved here, in argument order: data source, then the subscribe
        // scheduler, then the observe scheduler; the schedulers keep that order in the module
        // call.
        return createFetchPresenter(module, dataSourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    }

    /**
     * Only stores the providers, so nothing is resolved or built until get() runs.
     */
    public static FetchPresenterFactory create(NewsRelatedModule module, Provider<RelatedNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        return new FetchPresenterFactory(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createFetchPresenter(NewsRelatedModule module,
                                                                                                             RelatedNewsDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {

        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so callers of get() never receive null.
        return Preconditions.checkNotNull(module.provideFetchPresenter(dataSource, subscribeScheduler, observeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
