/*
 * Dagger factory for the load-more loader of the test ad list. get resolves the data source and
 * two schedulers from its providers, passes them to PresenterModule3.createLoadMorePresenter and
 * throws if the module returns null. It mirrors ListPresenterProvider except for the module method
 * and the loader type, which the module gives retry transformers rather than prefetch ones.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class LoadMorePresenterProvider implements Factory<TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> {
  private final PresenterModule3 module;

  /**
   * The loader reads further pages from this source; AdTestDataSource.loadMore emits the same list
   * that fetch stored.
   */
  private final Provider<AdTestDataSource> dataSourceProvider;

  /**
   * Becomes the argument that createLoadMorePresenter names scheduler.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  /**
   * Becomes the argument that createLoadMorePresenter names cacheScheduler.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  @Override
  public TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> get() {
    return getValue();
  }

  public LoadMorePresenterProvider(
      PresenterModule3 module, 
      Provider<AdTestDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> getValue() {
    return provideLoadMorePresenter(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideLoadMorePresenter(
      PresenterModule3 module, 
      Provider<AdTestDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Provider.get is called on each invocation, so whether a new or a shared instance arrives
    // depends on each provider.
    return provideNonNullLoadMorePresenter(module, dataSourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static LoadMorePresenterProvider create(
      PresenterModule3 module, 
      Provider<AdTestDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new LoadMorePresenterProvider(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideNonNullLoadMorePresenter(
      PresenterModule3 module, AdTestDataSource dataSource, Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // Throws NullPointerException with this message if createLoadMorePresenter returns null.
    return Preconditions.checkNotNull(module.createLoadMorePresenter(dataSource, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
