package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds the Tracker through VineRefreshModule.provideStore. Nothing is cached, so each get()
 * yields a new Tracker.
 */
public final class VineRefreshModule_ProvideStoreFactory implements eub<Tracker> {
  private final VineRefreshModule module;
  private final eui<ChannelNewsModel> requestProvider;
  private final eui<Scheduler> subscribeSchedulerProvider;
  private final eui<Scheduler> observeSchedulerProvider;

  @Override public Tracker d() {
    return get();
  }

  public VineRefreshModule_ProvideStoreFactory(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public Tracker get() {
    return provideInstance(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static Tracker provideInstance(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    // Providers are read in order: request, subscribe scheduler, observe scheduler. The schedulers
    // must keep this order.
    return proxyProvideStore(module, requestProvider.d(), subscribeSchedulerProvider.d(), observeSchedulerProvider.d());
  }

  public static VineRefreshModule_ProvideStoreFactory create(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    return new VineRefreshModule_ProvideStoreFactory(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static Tracker proxyProvideStore(VineRefreshModule instance, ChannelNewsModel request,
      Scheduler subscribeScheduler, Scheduler observeScheduler) {
    return eud.a(instance.provideStore(request, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
