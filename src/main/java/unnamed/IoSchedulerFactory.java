package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds the I/O scheduler from a SchedulerModule. Every get() call asks the module again,
 * and create() only stores the module.
 */
public final class IoSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  /**
   * Untyped entry point; it returns the same value as get().
   */
  public IoSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  public Scheduler get() {
    return provideIoScheduler(module);
  }

  public static Scheduler provideIoScheduler(SchedulerModule module) {
    return proxyIoScheduler(module);
  }

  public static IoSchedulerFactory create(SchedulerModule module) {
    return new IoSchedulerFactory(module);
  }

  /**
   * Proxies {@link SchedulerModule#ioScheduler()}.
   */
  public static Scheduler proxyIoScheduler(SchedulerModule instance) {
    return Preconditions.checkNotNull(instance.ioScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
