package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds the ViewStyle2 through VineRefreshModule.provideFetcher. Nothing is cached, so there is a
 * new instance on every get().
 */
public final class VineRefreshModule_ProvideFetcherFactory implements eub<ViewStyle2> {
  private final VineRefreshModule module;
  private final eui<ChannelNewsModel> requestProvider;
  private final eui<Scheduler> schedulerProvider;

  @Override public ViewStyle2 d() {
    return get();
  }

  public VineRefreshModule_ProvideFetcherFactory(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider, eui<Scheduler> schedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public ViewStyle2 get() {
    return provideInstance(module, requestProvider, schedulerProvider);
  }

  public static ViewStyle2 provideInstance(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider, eui<Scheduler> schedulerProvider) {
    // The single scheduler is passed once, and the module reuses it for both scheduler slots.
    return proxyProvideFetcher(module, requestProvider.d(), schedulerProvider.d());
  }

  public static VineRefreshModule_ProvideFetcherFactory create(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider, eui<Scheduler> schedulerProvider) {
    return new VineRefreshModule_ProvideFetcherFactory(module, requestProvider, schedulerProvider);
  }

  public static ViewStyle2 proxyProvideFetcher(VineRefreshModule instance,
      ChannelNewsModel request, Scheduler scheduler) {
    return Preconditions.checkNotNull(instance.provideFetcher(request, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
