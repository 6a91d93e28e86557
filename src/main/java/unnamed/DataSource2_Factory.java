package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new DataSource2 (the end use case of the push news list, see ResetStateAction) on every get(), reading the
 * three providers at that time.
 */
public final class DataSource2_Factory implements Factory<DataSource2> {
  private final Provider<LoadingCallback> stateManagerProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public DataSource2_Factory(
      Provider<LoadingCallback> stateManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public DataSource2 get() {
    return provideInstance(stateManagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static DataSource2 provideInstance(
      Provider<LoadingCallback> stateManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new DataSource2(
        stateManagerProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static DataSource2_Factory create(
      Provider<LoadingCallback> stateManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new DataSource2_Factory(stateManagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
