/*
 * Dagger factory that builds the search loader for the test ad list. get takes one
 * AdTestDataSource and two Schedulers from its providers, hands them to
 * PresenterModule3.createListPresenter and rejects a null result. Each get call asks the providers
 * again, so whether the data source is shared between loaders depends on those providers.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ListPresenterProvider implements Factory<TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> {
  private final PresenterModule3 module;

  /**
   * Supplies the data source the loader fetches from; LoadMorePresenterProvider takes a provider
   * of the same type.
   */
  private final Provider<AdTestDataSource> dataSourceProvider;

  /**
   * Becomes the second argument of createListPresenter, which the module names scheduler.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  /**
   * Becomes the third argument of createListPresenter, which the module names cacheScheduler.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  @Override
  public TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> get() {
    return getValue();
  }

  public ListPresenterProvider(
      PresenterModule3 module, 
      Provider<AdTestDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> getValue() {
    return provideListPresenter(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideListPresenter(
      PresenterModule3 module, 
      Provider<AdTestDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // The providers are resolved here on every call, in the order data source, subscribe
    // scheduler, observe scheduler.
    return provideNonNullListPresenter(module, dataSourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static ListPresenterProvider create(
      PresenterModule3 module, 
      Provider<AdTestDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ListPresenterProvider(module, dataSourceProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideNonNullListPresenter(
      PresenterModule3 module, AdTestDataSource dataSource, Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // Throws NullPointerException with this message if createListPresenter returns null.
    return Preconditions.checkNotNull(module.createListPresenter(dataSource, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
