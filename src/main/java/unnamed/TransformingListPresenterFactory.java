/*
 * Dagger factory for TransformingListPresenter. It builds the object with a JokeListPresenter and
 * two schedulers, then sets the transformer set through its injector. Every get reads each
 * provider once, so the presenter and transformers are whatever those providers return at that
 * moment.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class TransformingListPresenterFactory implements Factory<TransformingListPresenter> {
  private final Provider<JokeListPresenter> presenterProvider;

  /**
   * Shares the Scheduler type with ioSchedulerProvider. The constructor takes this one as the UI
   * scheduler.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public TransformingListPresenterFactory(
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
  public TransformingListPresenter get() {
    return newInstance(presenterProvider, schedulerProvider, ioSchedulerProvider, transformersProvider);
  }

  public static TransformingListPresenter newInstance(
      Provider<JokeListPresenter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    // Argument order follows the constructor: presenter, UI scheduler, IO scheduler.
    TransformingListPresenter instance = new TransformingListPresenter(presenterProvider.get(), schedulerProvider.get(), ioSchedulerProvider.get());
    // Transformers are set only after the constructor has returned, and the instance is handed out
    // after that.
    TransformingListPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static TransformingListPresenterFactory create(
      Provider<JokeListPresenter> presenterProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    return new TransformingListPresenterFactory(presenterProvider, schedulerProvider, ioSchedulerProvider, transformersProvider);
  }
}
