/*
 * Builds a new CardTransformerPresenter on every get or create call. Each build pulls a data
 * source and two schedulers from their providers, constructs the presenter, and then injects the
 * transformer set before returning it. The instance methods delegate to the static
 * provideInstance, which holds the actual wiring. createFactory only wraps the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class CardTransformerPresenterFactory implements Factory<CardTransformerPresenter> {
  private final Provider<SearchDataSource> dataSourceProvider;

  /**
   * Supplies the subscribe scheduler. It has the same type as observeSchedulerProvider, so only
   * argument order tells the two apart, and swapping them would still compile.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

  public CardTransformerPresenterFactory(
      Provider<SearchDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public CardTransformerPresenter get() {
    return create();
  }

  public CardTransformerPresenter create() {
    return provideInstance(
        dataSourceProvider, schedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  public static CardTransformerPresenter provideInstance(
      Provider<SearchDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    // Every provider is queried again on each call, so the presenter gets whatever the providers
    // return at that moment.
    CardTransformerPresenter instance = new CardTransformerPresenter(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        observeSchedulerProvider.get());
    // Transformers are injected after construction, so the presenter is returned only once its
    // transformer set is in place.
    CardTransformerInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static CardTransformerPresenterFactory createFactory(
      Provider<SearchDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    return new CardTransformerPresenterFactory(
        dataSourceProvider, schedulerProvider, observeSchedulerProvider, transformersProvider);
  }
}
