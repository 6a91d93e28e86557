/*
 * Produces the TransformedSearchLoader for FeedItem2 items, ProfileFeedRequest parameters and
 * NewsListResult results by handing NewsListModule.provideLoader a data source and two schedulers.
 * create stores the providers, and each get() resolves them again, so every call builds the loader
 * from freshly fetched arguments. The result has exactly the type that RefreshPresenterFactory
 * takes as its interactor provider.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class DetailInteractorFactory implements Factory<TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>> {
  private final NewsListModule module;

  /**
   * Same type that DataSourceFactory produces.
   */
  private final Provider<NewsListDataSource> dataSourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public DetailInteractorFactory(
      NewsListModule module,
      Provider<NewsListDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> get() {
    return provideInstance(module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideInstance(
      NewsListModule module,
      Provider<NewsListDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // Providers are queried left to right: data source, then io scheduler, then main scheduler.
    return provideDetailInteractor(
        module, dataSourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static DetailInteractorFactory create(
      NewsListModule module,
      Provider<NewsListDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new DetailInteractorFactory(
        module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * The third argument reaches the module as its main-thread scheduler, right after the io
   * scheduler; both are Scheduler, so swapping the two providers would still compile.
   */
  public static TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideDetailInteractor(
      NewsListModule instance,
      NewsListDataSource dataSource,
      Scheduler ioScheduler,
      Scheduler mainThreadScheduler) {
    // The loader is passed to Preconditions.checkNotNull with the same no-null message as the other factories.
    return Preconditions.checkNotNull(
        instance.provideLoader(dataSource, ioScheduler, mainThreadScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
