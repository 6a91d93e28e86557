/*
 * Builds the TransformedSearchLoader for the news test list. get() delegates through provide() to
 * the static provideWithProviders, which calls the data-source, IO-scheduler and UI-scheduler
 * providers and hands the results to provideChecked. There TestNewsListModule.provideListPresenter
 * constructs the loader and a null result is refused. No result is kept, so every get() yields a
 * loader newly built by the module.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class NewsListPresenterFactory implements Factory<TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> {
  private final TestNewsListModule module;
  private final Provider<TestNewsListDataSource> dataSourceProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public NewsListPresenterFactory(TestNewsListModule module, Provider<TestNewsListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> get() {
    return provide();
  }

  public TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provide() {
    return provideWithProviders(this.module, this.dataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider);
  }


  public static TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideWithProviders(TestNewsListModule module, Provider<TestNewsListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Java evaluates these three get() calls left to right before provideChecked runs; an
    // exception from any provider stops the chain before the module is called.
    return provideChecked(module, dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static NewsListPresenterFactory create(TestNewsListModule module, Provider<TestNewsListDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Equivalent to calling the constructor; none of the four arguments is checked here, so a null
    // provider or module only fails later, when get() uses it.
    return new NewsListPresenterFactory(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }


  /**
   * Entry point for callers that already hold the resolved dependencies. The module's result
   * passes through Preconditions.checkNotNull.
   */
  public static TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideChecked(TestNewsListModule module, TestNewsListDataSource dataSource, Scheduler ioScheduler, Scheduler uiScheduler) {
    return Preconditions.checkNotNull(module.provideListPresenter(dataSource, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }

}
