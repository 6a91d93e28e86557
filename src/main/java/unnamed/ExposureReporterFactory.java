/*
 * Dagger-style factory that builds a new ExposureReporter for every get or create call, using the
 * scheduler its provider returns at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ExposureReporterFactory implements Factory<ExposureReporter> {
  private final Provider<Scheduler> schedulerProvider;

  public ExposureReporterFactory(Provider<Scheduler> schedulerProvider) {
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
      Provider<Scheduler> schedulerProvider) {
    // The reporter's constructor uses this one scheduler for both subscribing and observing.
    return new ExposureReporter(schedulerProvider.get());
  }

  public static ExposureReporterFactory createFactory(
      Provider<Scheduler> schedulerProvider) {
    return new ExposureReporterFactory(schedulerProvider);
  }
}
