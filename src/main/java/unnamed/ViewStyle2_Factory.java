package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new ViewStyle2 (the start use case of the push news list, see RefreshStateAction) on every get(), reading the
 * three providers at that time.
 */
public final class ViewStyle2_Factory implements Factory<ViewStyle2> {
  private final Provider<LoadingCallback> stateManagerProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public ViewStyle2_Factory(
      Provider<LoadingCallback> stateManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public ViewStyle2 get() {
    return provideInstance(stateManagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static ViewStyle2 provideInstance(
      Provider<LoadingCallback> stateManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ViewStyle2(
        stateManagerProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static ViewStyle2_Factory create(
      Provider<LoadingCallback> stateManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ViewStyle2_Factory(stateManagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
