/*
 * Builds a new FeedTransformerPresenter on every get or create call. Each build pulls a data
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

public final class FeedTransformerPresenterFactory implements Factory<FeedTransformerPresenter> {
  private final Provider<SearchDataSource> dataSourceProvider;

  /**
   * Supplies the subscribe scheduler. It has the same type as observeSchedulerProvider, so only
   * argument order distinguishes them, and swapping the two would still compile.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider;

  public FeedTransformerPresenterFactory(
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
  public FeedTransformerPresenter get() {
    return create();
  }

  public FeedTransformerPresenter create() {
    return provideInstance(
        dataSourceProvider, schedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  public static FeedTransformerPresenter provideInstance(
      Provider<SearchDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider) {
    // Providers are queried again on each call, so each presenter gets whatever they return at
    // that moment.
    FeedTransformerPresenter instance = new FeedTransformerPresenter(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        observeSchedulerProvider.get());
    // Injection follows construction, so the transformer set is in place before the presenter is
    // returned.
    FeedTransformerInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static FeedTransformerPresenterFactory createFactory(
      Provider<SearchDataSource> dataSourceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider) {
    return new FeedTransformerPresenterFactory(
        dataSourceProvider, schedulerProvider, observeSchedulerProvider, transformersProvider);
  }
}
