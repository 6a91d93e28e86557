/*
 * Supplies a new CityResetUseCase on each get(), built from a CityChangeObservable and two
 * Schedulers. The static create() resolves all three providers in argument order, while of() only
 * wraps the providers in a factory and resolves nothing.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class TaskRunnerFactory implements Factory<CityResetUseCase> {
  /**
   * Held unresolved until create() runs.
   */
  private final Provider<CityChangeObservable> modelProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public TaskRunnerFactory(
      Provider<CityChangeObservable> modelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.modelProvider = modelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public CityResetUseCase get() {
    return create(modelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static CityResetUseCase create(
      Provider<CityChangeObservable> modelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // Both schedulers share the type Scheduler, so the compiler cannot catch the I/O and main
    // providers being passed in swapped order.
    return new CityResetUseCase(
        modelProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static TaskRunnerFactory of(
      Provider<CityChangeObservable> modelProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new TaskRunnerFactory(modelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
