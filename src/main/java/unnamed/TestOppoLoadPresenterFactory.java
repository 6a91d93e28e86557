/*
 * Builds the TransformedRequestLoader for the TestOppoList screen. get() goes through provide() to
 * the static provideWithProviders, which resolves the TestOppoCardDataSource, IO-scheduler and
 * UI-scheduler providers and passes the results to provideChecked. There
 * TestOppoListModule.provideLoadPresenter builds the loader and a null result is rejected. The
 * factory keeps only the module and the three providers and caches nothing, so each get() has the
 * module build a new loader.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class TestOppoLoadPresenterFactory implements Factory<TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> {
  private final TestOppoListModule module;
  private final Provider<TestOppoCardDataSource> dataSourceProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public TestOppoLoadPresenterFactory(TestOppoListModule module, Provider<TestOppoCardDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> get() {
    return provide();
  }

  public TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provide() {
    return provideWithProviders(this.module, this.dataSourceProvider, this.ioSchedulerProvider, this.uiSchedulerProvider);
  }


  public static TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideWithProviders(TestOppoListModule module, Provider<TestOppoCardDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Arguments are evaluated left to right, so the data source is resolved first; if any provider
    // throws, the later providers and the module are never reached.
    return provideChecked(module, dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static TestOppoLoadPresenterFactory create(TestOppoListModule module, Provider<TestOppoCardDataSource> dataSourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    // Static equivalent of the constructor; it does not check its arguments, so a null provider
    // only fails later, when get() calls it.
    return new TestOppoLoadPresenterFactory(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }


  /**
   * Entry point for callers that already hold the resolved dependencies. The module's result
   * passes through Preconditions.checkNotNull.
   */
  public static TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideChecked(TestOppoListModule module, TestOppoCardDataSource dataSource, Scheduler ioScheduler, Scheduler uiScheduler) {
    return Preconditions.checkNotNull(module.provideLoadPresenter(dataSource, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
