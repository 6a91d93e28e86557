/*
 * Dagger factory that creates a new LoadMoreTracker on each get. It takes both the subscribe and
 * observe schedulers from one provider, called twice; create only wraps the provider, and get does
 * the per-instance work.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class LoadMoreTrackerFactory implements Factory<LoadMoreTracker> {
  private final Provider<Scheduler> schedulerProvider;

  @Override
  public LoadMoreTracker get() {
    return createInstance();
  }

  public LoadMoreTrackerFactory(Provider<Scheduler> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  public LoadMoreTracker createInstance() {
    return newInstance(schedulerProvider);
  }

  public static LoadMoreTracker newInstance(Provider<Scheduler> schedulerProvider) {
    return new LoadMoreTracker(schedulerProvider.get(), schedulerProvider.get());
  }

  public static LoadMoreTrackerFactory create(Provider<Scheduler> schedulerProvider) {
    return new LoadMoreTrackerFactory(schedulerProvider);
  }
}
