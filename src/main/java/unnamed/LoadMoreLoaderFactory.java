/*
 * Dependency-injection factory that produces the load-more loader for the news list. get and
 * create resolve the data source and both schedulers from their providers on every call, then ask
 * NewsListModule.provideLoadMoreLoader to build the loader. newFactory only wraps the four inputs
 * in a new factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class LoadMoreLoaderFactory implements Factory<TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> {
    private final NewsListModule module;

    private final Provider<NewsListDataSource> dataSourceProvider;

    /**
     * Supplies the subscribe scheduler, and mainScheduler supplies the observe scheduler, in that
     * argument order.
     */
    private final Provider<Scheduler> ioScheduler;

    private final Provider<Scheduler> mainScheduler;

    @Override
    public TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> get() {
        return create();
    }

    public LoadMoreLoaderFactory(NewsListModule module,
                                 Provider<NewsListDataSource> dataSourceProvider,
                                 Provider<Scheduler> ioScheduler,
                                 Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    public TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> create() {
        return createWithProviders(module, dataSourceProvider, ioScheduler, mainScheduler);
    }

    public static TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> createWithProviders(
            NewsListModule module,
            Provider<NewsListDataSource> dataSourceProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        // Providers are resolved here on each call, so whether loaders share a data source and its
        // items list depends on how dataSourceProvider is scoped.
        return provideLoadMoreLoaderInstance(
                module,
                dataSourceProvider.get(),
                ioScheduler.get(),
                mainScheduler.get());
    }

    public static LoadMoreLoaderFactory newFactory(
            NewsListModule module,
            Provider<NewsListDataSource> dataSourceProvider,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> mainScheduler) {
        return new LoadMoreLoaderFactory(module, dataSourceProvider, ioScheduler, mainScheduler);
    }

    /**
     * Static entry point that takes already resolved values, usable without providers.
     */
    public static TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideLoadMoreLoaderInstance(
            NewsListModule module,
            NewsListDataSource dataSource,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so a null loader never reaches the caller.
        return Preconditions.checkNotNull(module.provideLoadMoreLoader(
                        dataSource, subscribeScheduler, observeScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
