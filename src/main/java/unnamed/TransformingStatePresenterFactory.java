/*
 * Dagger factory for TransformingStatePresenter. It takes a JokeListPresenter and two schedulers
 * from providers, constructs the object, then injects an ItemsResult transformer set through the
 * injector. Every get repeats all four provider calls and returns a new object.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class TransformingStatePresenterFactory implements Factory<TransformingStatePresenter> {
  private final Provider<JokeListPresenter> presenterProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Same Scheduler type as schedulerProvider. It fills the constructor's IO scheduler slot, while
   * schedulerProvider fills the UI slot.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

  public TransformingStatePresenterFactory(
      Provider<JokeListPresenter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    this.presenterProvider = presenterProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public TransformingStatePresenter get() {
    return newInstance(presenterProvider, schedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  public static TransformingStatePresenter newInstance(
      Provider<JokeListPresenter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    // Provider reads follow constructor order: presenter, UI scheduler, IO scheduler.
    TransformingStatePresenter instance = new TransformingStatePresenter(presenterProvider.get(), schedulerProvider.get(), ioSchedulerProvider.get());
    // Transformers are set after construction and before the instance is returned.
    TransformingStatePresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static TransformingStatePresenterFactory create(
      Provider<JokeListPresenter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    return new TransformingStatePresenterFactory(presenterProvider, schedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
