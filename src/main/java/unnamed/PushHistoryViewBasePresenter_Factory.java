/*
 * Builds a PushHistoryViewBasePresenter in two steps. The constructor gets the interactor and the
 * io and main schedulers, then the injector sets the ItemsResult<NewsItem> transformer set. The
 * providers are stored unread, and each get() reads all four again and returns a new presenter.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class PushHistoryViewBasePresenter_Factory implements Factory<PushHistoryViewBasePresenter> {
  private final Provider<PushHistoryInteractor> interactorProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * In PushHistoryComponent this yields the update set from updateTransformers.
   */
  private final Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
      transformersProvider;

  public PushHistoryViewBasePresenter_Factory(
      Provider<PushHistoryInteractor> interactorProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
          transformersProvider) {
    this.interactorProvider = interactorProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public PushHistoryViewBasePresenter get() {
    return provideInstance(
        interactorProvider,
        ioSchedulerProvider,
        mainSchedulerProvider,
        transformersProvider);
  }

  /**
   * Static path behind get(). Arguments are read left to right, interactor then io then main
   * scheduler, and the transformer set is read only after the constructor returns.
   */
  public static PushHistoryViewBasePresenter provideInstance(
      Provider<PushHistoryInteractor> interactorProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
          transformersProvider) {
    PushHistoryViewBasePresenter instance =
        new PushHistoryViewBasePresenter(
            interactorProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The set is applied after construction, so the constructor cannot use it; only later calls
    // see it.
    PushHistoryViewBasePresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static PushHistoryViewBasePresenter_Factory create(
      Provider<PushHistoryInteractor> interactorProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>>
          transformersProvider) {
    // create only stores the providers; nothing is built until get().
    return new PushHistoryViewBasePresenter_Factory(
        interactorProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
