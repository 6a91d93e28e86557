package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds the main-thread scheduler from a SchedulerModule. Every get() call asks the module
 * again, and create() only stores the module.
 */
public final class MainSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  /**
   * Untyped entry point; it returns the same value as get().
   */
  public MainSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public Scheduler get() {
    return provideMainScheduler(module);
  }

  public static Scheduler provideMainScheduler(SchedulerModule module) {
    return proxyMainThreadScheduler(module);
  }

  public static MainSchedulerFactory create(SchedulerModule module) {
    return new MainSchedulerFactory(module);
  }

  /**
   * Proxies {@link SchedulerModule#mainThreadScheduler()}.
   */
  public static Scheduler proxyMainThreadScheduler(SchedulerModule instance) {
    return Preconditions.checkNotNull(instance.mainThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
