package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds the TransformedSearchLoader loader through VineModule.provideLoader. Nothing is cached here, so
 * each get() constructs a new loader.
 */
public final class VineModule_ProvideLoaderFactory implements eub<TransformedSearchLoader<FeedItem, BaseEvent, ListResponse>> {
  private final VineModule module;
  private final eui<ModelRef> requestProvider;
  private final eui<Scheduler> subscribeSchedulerProvider;
  private final eui<Scheduler> observeSchedulerProvider;

  @Override public TransformedSearchLoader<FeedItem, BaseEvent, ListResponse> d() {
    return get();
  }

  public VineModule_ProvideLoaderFactory(VineModule module,
      eui<ModelRef> requestProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public TransformedSearchLoader<FeedItem, BaseEvent, ListResponse> get() {
    return provideInstance(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<FeedItem, BaseEvent, ListResponse> provideInstance(VineModule module,
      eui<ModelRef> requestProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    // Providers are read left to right: request, subscribe scheduler, observe scheduler. Both
    // schedulers have the type Scheduler, so swapping them would still compile.
    return proxyProvideLoader(module, requestProvider.d(), subscribeSchedulerProvider.d(), observeSchedulerProvider.d());
  }

  public static VineModule_ProvideLoaderFactory create(VineModule module,
      eui<ModelRef> requestProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    return new VineModule_ProvideLoaderFactory(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<FeedItem, BaseEvent, ListResponse> proxyProvideLoader(VineModule instance,
      ModelRef request,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // The argument order must match provideLoader, with the subscribe scheduler before the observe
    // scheduler.
    return eud.a(instance.provideLoader(request, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
