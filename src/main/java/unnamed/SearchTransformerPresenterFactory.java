/*
 * Builds a new SearchTransformerPresenter on every get or create call. Each build pulls a data
 * source and two schedulers from their providers, constructs the presenter, and then injects the
 * search-state transformer set before returning it. The instance methods delegate to the static
 * provideInstance, which holds the wiring. createFactory only wraps the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class SearchTransformerPresenterFactory
    implements Factory<SearchTransformerPresenter> {
  private final Provider<SearchDataSource> dataSourceProvider;

  /**
   * Supplies the subscribe scheduler. It shares its type with observeSchedulerProvider, so only
   * argument order tells them apart, and a swap would still compile.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider;

  public SearchTransformerPresenterFactory(
      Provider<SearchDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public SearchTransformerPresenter get() {
    return create();
  }

  public SearchTransformerPresenter create() {
    return provideInstance(
        dataSourceProvider, schedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  public static SearchTransformerPresenter provideInstance(
      Provider<SearchDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider) {
    // Providers are queried again on each call, so each presenter gets whatever they return at
    // that moment.
    SearchTransformerPresenter instance = new SearchTransformerPresenter(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        observeSchedulerProvider.get());
    // Injection follows construction, so the transformer set is in place before the presenter is
    // returned.
    SearchTransformerInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static SearchTransformerPresenterFactory createFactory(
      Provider<SearchDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider) {
    return new SearchTransformerPresenterFactory(
        dataSourceProvider, schedulerProvider, observeSchedulerProvider, transformersProvider);
  }
}
