/*
 * Dagger-style factory that builds a new RefreshStateAction on every get or create call. It uses a
 * LoadingCallback and two schedulers, each pulled from its provider at that moment. createFactory
 * only wraps the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerModelFactory implements Factory<RefreshStateAction> {
  /**
   * Source of the callback passed as the action's first constructor argument.
   */
  private final Provider<LoadingCallback> modelProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public SchedulerModelFactory(
      Provider<LoadingCallback> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public RefreshStateAction get() {
    return create();
  }

  public RefreshStateAction create() {
    return provideInstance(modelProvider, schedulerProvider, observeSchedulerProvider);
  }

  public static RefreshStateAction provideInstance(
      Provider<LoadingCallback> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Both schedulers share one type, so only their argument order distinguishes them, and
    // swapping them would still compile.
    return new RefreshStateAction(
        modelProvider.get(),
        schedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  public static SchedulerModelFactory createFactory(
      Provider<LoadingCallback> modelProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new SchedulerModelFactory(modelProvider, schedulerProvider, observeSchedulerProvider);
  }
}
