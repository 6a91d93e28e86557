/*
 * Builds a PushHistoryRefreshBasePresenter in two steps. The constructor takes the interactor and
 * the io and main schedulers, then the injector sets the transformer set. The providers are stored
 * unread, so creating the factory resolves nothing; each get() reads all four again and returns a
 * new presenter.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class PushHistoryRefreshBasePresenter_Factory
    implements Factory<PushHistoryRefreshBasePresenter> {
  private final Provider<PushHistoryInteractor> interactorProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * In PushHistoryComponent this yields the prefetch set, the one that includes
   * DistinctTransformer.
   */
  private final Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>>
      transformersProvider;

  public PushHistoryRefreshBasePresenter_Factory(
      Provider<PushHistoryInteractor> interactorProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>>
          transformersProvider) {
    this.interactorProvider = interactorProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public PushHistoryRefreshBasePresenter get() {
    return provideInstance(
        interactorProvider,
        ioSchedulerProvider,
        mainSchedulerProvider,
        transformersProvider);
  }

  /**
   * Static path behind get(). Arguments are read left to right, interactor then io then main
   * scheduler, and the transformer set is read only after construction.
   */
  public static PushHistoryRefreshBasePresenter provideInstance(
      Provider<PushHistoryInteractor> interactorProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>>
          transformersProvider) {
    PushHistoryRefreshBasePresenter instance =
        new PushHistoryRefreshBasePresenter(
            interactorProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The set arrives after the constructor returns, so the constructor cannot rely on it; only
    // later calls see it.
    PushHistoryRefreshBasePresenterInjector.injectTransformers(instance,
        transformersProvider.get());
    return instance;
  }

  public static PushHistoryRefreshBasePresenter_Factory create(
      Provider<PushHistoryInteractor> interactorProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>>
          transformersProvider) {
    // create only stores the providers; nothing is built until get().
    return new PushHistoryRefreshBasePresenter_Factory(
        interactorProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
