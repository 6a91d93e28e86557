/*
 * Dagger factory that builds a new ResetStateAction on each get from three providers: the loading
 * callback, the subscribe scheduler, and the UI scheduler passed as the observe scheduler.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ResetStateActionFactory2 implements Factory<ResetStateAction> {
  private final Provider<LoadingCallback> stateManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  @Override
  public ResetStateAction get() {
    return createInstance();
  }

  public ResetStateActionFactory2(Provider<LoadingCallback> stateManagerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  public ResetStateAction createInstance() {
    return newInstance(stateManagerProvider, schedulerProvider, uiSchedulerProvider);
  }

  public static ResetStateAction newInstance(
      Provider<LoadingCallback> stateManagerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Unlike the single-provider factories here, the subscribe and observe schedulers come from
    // separate providers, each called once per instance.
    return new ResetStateAction(stateManagerProvider.get(), schedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static entry that only wraps the providers; get then does the per-instance work.
   */
  public static ResetStateActionFactory2 create(
      Provider<LoadingCallback> stateManagerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ResetStateActionFactory2(stateManagerProvider, schedulerProvider, uiSchedulerProvider);
  }
}
