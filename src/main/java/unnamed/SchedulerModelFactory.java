package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a new RefreshStateAction on every get(). Nothing here is cached, and each provider is
 * asked again on each call.
 */
public final class SchedulerModelFactory implements Factory<RefreshStateAction> {
  private final InstanceProvider<LoadingCallback> modelProvider;

  private final InstanceProvider<Scheduler> schedulerProvider;

  private final InstanceProvider<Scheduler> observeSchedulerProvider;

  public SchedulerModelFactory(
      InstanceProvider<LoadingCallback> modelProvider,
      InstanceProvider<Scheduler> schedulerProvider,
      InstanceProvider<Scheduler> observeSchedulerProvider) {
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
      InstanceProvider<LoadingCallback> modelProvider,
      InstanceProvider<Scheduler> schedulerProvider,
      InstanceProvider<Scheduler> observeSchedulerProvider) {
    // The argument order is model, subscribe scheduler, observe scheduler. Swapping the two
    // scheduler providers compiles, since both are Scheduler, but it inverts the threading.
    return new RefreshStateAction(
        modelProvider.get(),
        schedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  public static SchedulerModelFactory createFactory(
      InstanceProvider<LoadingCallback> modelProvider,
      InstanceProvider<Scheduler> schedulerProvider,
      InstanceProvider<Scheduler> observeSchedulerProvider) {
    return new SchedulerModelFactory(modelProvider, schedulerProvider, observeSchedulerProvider);
  }
}
