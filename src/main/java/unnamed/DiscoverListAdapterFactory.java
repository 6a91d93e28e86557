package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a new DiscoverListAdapter on every get() or d(). The presenter and both schedulers are
 * read per call.
 */
public final class DiscoverListAdapterFactory implements eub<DiscoverListAdapter> {
  private final eui<DiscoverPresenter> presenterProvider;

  private final eui<Scheduler> subscribeSchedulerProvider;

  private final eui<Scheduler> observeSchedulerProvider;

  @Override
  public Object d() {
    return get();
  }

  public DiscoverListAdapterFactory(
      eui<DiscoverPresenter> presenterProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public DiscoverListAdapter get() {
    return provideDiscoverListAdapter(
        presenterProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  /**
   * Both schedulers have the same type, so swapping the subscribe and observe providers compiles
   * but moves the work to the wrong threads.
   */
  public static DiscoverListAdapter provideDiscoverListAdapter(
      eui<DiscoverPresenter> presenterProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    return new DiscoverListAdapter(
        presenterProvider.d(), subscribeSchedulerProvider.d(), observeSchedulerProvider.d());
  }

  public static DiscoverListAdapterFactory create(
      eui<DiscoverPresenter> presenterProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    return new DiscoverListAdapterFactory(
        presenterProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
