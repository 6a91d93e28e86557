package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds the TransformedResponseLoader from the module, a data source provider and two scheduler
 * providers.
 */
public final class RefreshPresenterFactory3 implements eub<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> {
    private final NewsRelatedModule module;
    private final eui<RelatedNewsDataSource> dataSourceProvider;
    private final eui<Scheduler> subscribeSchedulerProvider;
    private final eui<Scheduler> observeSchedulerProvider;

    @Override
    public Object d() {
        return createRefreshPresenter();
    }

    public RefreshPresenterFactory3(NewsRelatedModule module,
                                    eui<RelatedNewsDataSource> dataSourceProvider,
                                    eui<Scheduler> subscribeSchedulerProvider,
                                    eui<Scheduler> observeSchedulerProvider) {

        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    public TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createRefreshPresenter() {
        return createRefreshPresenter(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createRefreshPresenter(NewsRelatedModule module,
                                                                                                                eui<RelatedNewsDataSource> dataSourceProvider,
                                                                                                                eui<Scheduler> subscribeSchedulerProvider,
                                                                                                                eui<Scheduler> observeSchedulerProvider) {
        // Each call asks all three providers afresh, in left-to-right order.
        return createRefreshPresenter(module, dataSourceProvider.d(), subscribeSchedulerProvider.d(), observeSchedulerProvider.d());
    }

    /**
     * Only stores the arguments; no loader is built yet.
     */
    public static RefreshPresenterFactory3 create(NewsRelatedModule module,
                                                  eui<RelatedNewsDataSource> dataSourceProvider,
                                                  eui<Scheduler> subscribeSchedulerProvider,
                                                  eui<Scheduler> observeSchedulerProvider) {
        return new RefreshPresenterFactory3(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    /**
     * Overload for callers that already hold the data source and both schedulers.
     */
    public static TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createRefreshPresenter(NewsRelatedModule module,
                                                                                                                RelatedNewsDataSource dataSource,
                                                                                                                Scheduler subscribeScheduler,
                                                                                                                Scheduler observeScheduler) {
        // The message states that the module method is not expected to return null.
        return Preconditions.checkNotNull(module.provideRefreshPresenter(dataSource, subscribeScheduler, observeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
