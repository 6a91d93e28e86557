package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds the DataSource2 through VineRefreshModule.provideLocalSource. Nothing is cached, so there
 * is a new instance on every get().
 */
public final class VineRefreshModule_ProvideLocalSourceFactory implements eub<DataSource2> {
  private final VineRefreshModule module;
  private final eui<ChannelNewsModel> requestProvider;
  private final eui<Scheduler> schedulerProvider;

  @Override public DataSource2 d() {
    return get();
  }

  public VineRefreshModule_ProvideLocalSourceFactory(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider, eui<Scheduler> schedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public DataSource2 get() {
    return provideInstance(module, requestProvider, schedulerProvider);
  }

  public static DataSource2 provideInstance(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider, eui<Scheduler> schedulerProvider) {
    // The single scheduler is passed once, and the module reuses it for both scheduler slots.
    return proxyProvideLocalSource(module, requestProvider.d(), schedulerProvider.d());
  }

  public static VineRefreshModule_ProvideLocalSourceFactory create(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider, eui<Scheduler> schedulerProvider) {
    return new VineRefreshModule_ProvideLocalSourceFactory(module, requestProvider, schedulerProvider);
  }

  public static DataSource2 proxyProvideLocalSource(VineRefreshModule instance,
      ChannelNewsModel request, Scheduler scheduler) {
    return Preconditions.checkNotNull(instance.provideLocalSource(request, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
