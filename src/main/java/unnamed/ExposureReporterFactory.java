package unnamed;

import io.reactivex.Scheduler;

/**
 * Each get() builds a new ExposureReporter around whatever scheduler the provider returns at that
 * moment.
 */
public final class ExposureReporterFactory implements Factory<ExposureReporter> {
  private final InstanceProvider<Scheduler> schedulerProvider;

  public ExposureReporterFactory(InstanceProvider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ExposureReporter get() {
    return create();
  }

  public ExposureReporter create() {
    return provideInstance(schedulerProvider);
  }

  public static ExposureReporter provideInstance(
      InstanceProvider<Scheduler> schedulerProvider) {
    // The one scheduler becomes both the subscribe and the observe scheduler of the reporter.
    return new ExposureReporter(schedulerProvider.get());
  }

  public static ExposureReporterFactory createFactory(
      InstanceProvider<Scheduler> schedulerProvider) {
    return new ExposureReporterFactory(schedulerProvider);
  }
}
