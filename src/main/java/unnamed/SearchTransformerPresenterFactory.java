package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Each get() builds a new presenter, asking all four providers again.
 */
public final class SearchTransformerPresenterFactory
    implements Factory<SearchTransformerPresenter> {
  private final InstanceProvider<SearchDataSource> dataSourceProvider;

  private final InstanceProvider<Scheduler> schedulerProvider;

  private final InstanceProvider<Scheduler> observeSchedulerProvider;

  private final InstanceProvider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider;

  public SearchTransformerPresenterFactory(
      InstanceProvider<SearchDataSource> dataSourceProvider,
      InstanceProvider<Scheduler> schedulerProvider,
      InstanceProvider<Scheduler> observeSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider) {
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

  /**
   * The transformers are injected after construction, so the instance is returned only once its
   * transformer set is in place.
   */
  public static SearchTransformerPresenter provideInstance(
      InstanceProvider<SearchDataSource> dataSourceProvider,
      InstanceProvider<Scheduler> schedulerProvider,
      InstanceProvider<Scheduler> observeSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider) {
    // The data source comes first, then the subscribe and observe schedulers; the two Scheduler
    // providers must not be swapped.
    SearchTransformerPresenter instance = new SearchTransformerPresenter(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        observeSchedulerProvider.get());
    SearchTransformerInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static SearchTransformerPresenterFactory createFactory(
      InstanceProvider<SearchDataSource> dataSourceProvider,
      InstanceProvider<Scheduler> schedulerProvider,
      InstanceProvider<Scheduler> observeSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<SearchResultState, SearchResultState>>> transformersProvider) {
    return new SearchTransformerPresenterFactory(
        dataSourceProvider, schedulerProvider, observeSchedulerProvider, transformersProvider);
  }
}
