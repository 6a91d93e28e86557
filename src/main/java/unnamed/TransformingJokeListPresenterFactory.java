/*
 * Dagger factory that builds a TransformingJokeListPresenter in two steps: the constructor gets a
 * presenter and two schedulers, then the transformer set is injected through a method. Each get
 * reads every provider once and wraps whatever instances they return in a new object.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class TransformingJokeListPresenterFactory implements Factory<TransformingJokeListPresenter> {
  private final Provider<JokeListPresenter> presenterProvider;

  /**
   * Two providers share the Scheduler type, so their position matters: this one fills uiScheduler
   * and the next fills ioScheduler.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public TransformingJokeListPresenterFactory(
      Provider<JokeListPresenter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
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
      Provider<JokeListPresenter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    // Providers are read in this order: presenter, UI scheduler, IO scheduler.
    TransformingJokeListPresenter instance = new TransformingJokeListPresenter(presenterProvider.get(), schedulerProvider.get(), ioSchedulerProvider.get());
    // The transformers arrive after construction, so the constructor runs without them. The
    // instance is returned only after this call.
    TransformingJokeListPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static TransformingJokeListPresenterFactory create(
      Provider<JokeListPresenter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    return new TransformingJokeListPresenterFactory(presenterProvider, schedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
