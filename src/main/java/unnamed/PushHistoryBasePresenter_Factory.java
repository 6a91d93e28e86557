/*
 * Builds a PushHistoryBasePresenter in two steps. Constructor injection supplies the interactor
 * and the io and main schedulers, then method injection adds the transformer set. The four
 * providers are stored unread, so creating the factory pulls in no dependencies; each get() reads
 * them all again and builds a new presenter.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class PushHistoryBasePresenter_Factory implements Factory<PushHistoryBasePresenter> {
  private final Provider<PushHistoryInteractor> interactorProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Yields the PushHistoryResult transformer set; in PushHistoryComponent this is the retry set.
   */
  private final Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>>
      transformersProvider;

  public PushHistoryBasePresenter_Factory(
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
  public PushHistoryBasePresenter get() {
    return provideInstance(
        interactorProvider,
        ioSchedulerProvider,
        mainSchedulerProvider,
        transformersProvider);
  }

  /**
   * Static path behind get(). Java evaluates arguments left to right, so the interactor is read
   * first, then the io scheduler and the main scheduler, and the transformers only once the
   * constructor has returned.
   */
  public static PushHistoryBasePresenter provideInstance(
      Provider<PushHistoryInteractor> interactorProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>>
          transformersProvider) {
    PushHistoryBasePresenter instance =
        new PushHistoryBasePresenter(
            interactorProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The transformers are set after the constructor returns, so the constructor cannot use them.
    // Any use of them must come from later calls.
    PushHistoryBasePresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static PushHistoryBasePresenter_Factory create(
      Provider<PushHistoryInteractor> interactorProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>>>
          transformersProvider) {
    // create only stores the four providers; nothing is resolved until get().
    return new PushHistoryBasePresenter_Factory(
        interactorProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
