/*
 * A Dagger factory that builds an ExposureReporter through the module's createScheduler and
 * rejects a null reporter with checkNotNull.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Provider of an ExposureReporter built by the module. Each get() call pulls a scheduler from
 * schedulerProvider and builds a new reporter.
 */
public final class ChannelRunnerFactory implements Factory<ExposureReporter> {
  private final ChannelModule module;

  private final Provider<Scheduler> schedulerProvider;

  public ChannelRunnerFactory(ChannelModule module,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ExposureReporter get() {
    return getRunner();
  }

  public ExposureReporter getRunner() {
    return provideRunner(module, schedulerProvider);
  }

  /**
   * The Provider is resolved here, so provideRunnerWith can also be called directly with a
   * Scheduler that is already available.
   */
  public static ExposureReporter provideRunner(ChannelModule instance,
      Provider<Scheduler> scheduler) {
    return provideRunnerWith(instance, scheduler.get());
  }

  public static ChannelRunnerFactory create(ChannelModule module,
      Provider<Scheduler> schedulerProvider) {
    return new ChannelRunnerFactory(module, schedulerProvider);
  }

  public static ExposureReporter provideRunnerWith(ChannelModule instance,
      Scheduler scheduler) {
    // Throws with this message when createScheduler returns null.
    return Preconditions.checkNotNull(instance.createScheduler(scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
