package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new loader on every get. The transformers are set by the injector after construction
 * rather than through the constructor.
 */
public final class TransformingJokeListPresenterFactory implements Factory<TransformingJokeListPresenter> {
  private final InstanceProvider<JokeListPresenter> presenterProvider;

  private final InstanceProvider<Scheduler> schedulerProvider;

  private final InstanceProvider<Scheduler> ioSchedulerProvider;

  private final InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public TransformingJokeListPresenterFactory(
      InstanceProvider<JokeListPresenter> presenterProvider,
      InstanceProvider<Scheduler> schedulerProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    this.presenterProvider = presenterProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public TransformingJokeListPresenter get() {
    return newInstance(presenterProvider, schedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  public static TransformingJokeListPresenter newInstance(
      InstanceProvider<JokeListPresenter> presenterProvider,
      InstanceProvider<Scheduler> schedulerProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    // The second provider supplies the UI scheduler and the third the IO scheduler, matching
    // constructor order. Swapping them swaps the threads.
    TransformingJokeListPresenter instance = new TransformingJokeListPresenter(presenterProvider.get(), schedulerProvider.get(), ioSchedulerProvider.get());
    // Transformers are set before the instance is returned, so callers never get a loader without
    // them.
    TransformingJokeListPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * create only stores the providers. Nothing is resolved until get is called.
   */
  public static TransformingJokeListPresenterFactory create(
      InstanceProvider<JokeListPresenter> presenterProvider,
      InstanceProvider<Scheduler> schedulerProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    return new TransformingJokeListPresenterFactory(presenterProvider, schedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
