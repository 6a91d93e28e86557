package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the TransformedRequestLoader from the module, a data source provider and two scheduler
 * providers.
 */
public final class LoadPresenterFactory implements Factory<TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> {
    private final NewsRelatedModule module;
    private final Provider<RelatedNewsDataSource> dataSourceProvider;
    private final Provider<Scheduler> subscribeSchedulerProvider;
    private final Provider<Scheduler> observeSchedulerProvider;

    @Override
    public TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> get() {
        return createLoadPresenter();
    }

    public LoadPresenterFactory(NewsRelatedModule module,
                                Provider<RelatedNewsDataSource> dataSourceProvider,
                                Provider<Scheduler> subscribeSchedulerProvider,
                                Provider<Scheduler> observeSchedulerProvider) {

        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    public TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createLoadPresenter() {
        return createLoadPresenter(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    public static TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createLoadPresenter(NewsRelatedModule module,
                                                                                                             Provider<RelatedNewsDataSource> dataSourceProvider,
                                                                                                             Provider<Scheduler> subscribeSchedulerProvider,
                                                                                                             Provider<Scheduler> observeSchedulerProvider) {
        // Each call asks all three providers afresh, in left-to-right order.
        return createLoadPresenter(module, dataSourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    }

    /**
     * Only stores the arguments; no loader is built yet.
     */
    public static LoadPresenterFactory create(NewsRelatedModule module, Provider<RelatedNewsDataSource> dataSourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        return new LoadPresenterFactory(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
    }

    /**
     * Overload for callers that already hold the data source and both schedulers.
     */
    public static TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> createLoadPresenter(NewsRelatedModule module,
                                                                                                             RelatedNewsDataSource dataSource,
                                                                                                             Scheduler subscribeScheduler,
                                                                                                             Scheduler observeScheduler) {
        // The message states that the module method is not expected to return null.
        return Preconditions.checkNotNull(module.provideLoadPresenter(dataSource, subscribeScheduler, observeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
