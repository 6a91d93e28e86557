/*
 * Dagger factory that keeps three providers and turns them into a DiscoverListAdapter only when
 * get or provideDiscoverListAdapter runs.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a new DiscoverListAdapter on every get(). The presenter and both schedulers are
 * read per call.
 */
public final class DiscoverListAdapterFactory implements Factory<DiscoverListAdapter> {
  /**
   * Read again on every get, so whether adapters share a presenter depends on how this provider is
   * bound.
   */
  private final Provider<DiscoverPresenter> presenterProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  public DiscoverListAdapterFactory(
      Provider<DiscoverPresenter> presenterProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public DiscoverListAdapter get() {
    return provideDiscoverListAdapter(
        presenterProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * Reads the presenter, then the subscribe scheduler, then the observe scheduler. Both scheduler
   * providers have the type Provider<Scheduler>, so swapping them here or in create compiles
   * without error and exchanges the two schedulers the loader receives.
   */
  public static DiscoverListAdapter provideDiscoverListAdapter(
      Provider<DiscoverPresenter> presenterProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new DiscoverListAdapter(
        presenterProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  /**
   * Only stores the providers; no provider is read until get.
   */
  public static DiscoverListAdapterFactory create(
      Provider<DiscoverPresenter> presenterProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new DiscoverListAdapterFactory(
        presenterProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
