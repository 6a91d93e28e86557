package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds the TransformedSearchLoader from the module, a data source provider and two scheduler
 * providers.
 */
public final class FetchPresenterFactory implements eub<TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> {
    private final NewsRelatedModule module;
    private final eui<RelatedNewsDataSource> dataSourceProvider;
    private final eui<Scheduler> subscribeSchedulerProvider;
    private final eui<Scheduler> observeSchedulerProvider;

    @Override
    public Object d() {
        return createFetchPresenter();
    }

    public FetchPresenterFactory(NewsRelatedModule module,
                                 eui<RelatedNewsDataSource> dataSourceProvider,
                                 eui<Scheduler> subscribeSchedulerProvider,
                                 eui<Scheduler> observeSchedulerProvider) {

        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    public TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createFetchPresenter() {
        return createFetchPresenter(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createFetchPresenter(NewsRelatedModule module,
                                                                                                             eui<RelatedNewsDataSource> dataSourceProvider,
                                                                                                             eui<Scheduler> subscribeSchedulerProvider,
                                                                                                             eui<Scheduler> observeSchedulerProvider) {
        // Each call asks all three providers afresh, left to right.
        return createFetchPresenter(module, dataSourceProvider.d(), subscribeSchedulerProvider.d(), observeSchedulerProvider.d());
    }

    /**
     * Only stores the arguments; nothing is built yet.
     */
    public static FetchPresenterFactory create(NewsRelatedModule module, eui<RelatedNewsDataSource> dataSourceProvider, eui<Scheduler> subscribeSchedulerProvider, eui<Scheduler> observeSchedulerProvider) {
        return new FetchPresenterFactory(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    /**
     * Overload for callers already holding the data source and schedulers.
     */
    public static TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createFetchPresenter(NewsRelatedModule module,
                                                                                                             RelatedNewsDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {

        // The message states that the module method is not expected to return null.
        return Preconditions.checkNotNull(module.provideFetchPresenter(dataSource, subscribeScheduler, observeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
