package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a CityResetUseCase from three providers: the model, then the IO scheduler, then the main
 * scheduler, passed in that order.
 */
public final class TaskRunnerFactory implements Factory<CityResetUseCase> {
  private final InstanceProvider<CityChangeObservable> modelProvider;

  private final InstanceProvider<Scheduler> ioSchedulerProvider;

  private final InstanceProvider<Scheduler> mainSchedulerProvider;

  public TaskRunnerFactory(
      InstanceProvider<CityChangeObservable> modelProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider,
      InstanceProvider<Scheduler> mainSchedulerProvider) {
    this.modelProvider = modelProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public CityResetUseCase get() {
    // Nothing is cached here. Every get() constructs a new CityResetUseCase and reads all three
    // providers again.
    return create(modelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static CityResetUseCase create(
      InstanceProvider<CityChangeObservable> modelProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider,
      InstanceProvider<Scheduler> mainSchedulerProvider) {
    return new CityResetUseCase(
        modelProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }

  public static TaskRunnerFactory of(
      InstanceProvider<CityChangeObservable> modelProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider,
      InstanceProvider<Scheduler> mainSchedulerProvider) {
    return new TaskRunnerFactory(modelProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
