/*
 * Adapts a channel request provider and one scheduler provider to
 * VineRefreshModule.provideLocalSource. Each get() builds a new DataSource2 through the module and
 * rejects null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VineRefreshModule_ProvideLocalSourceFactory implements Factory<DataSource2> {
  private final VineRefreshModule module;
  private final Provider<ChannelNewsModel> requestProvider;
  private final Provider<Scheduler> schedulerProvider;

  public VineRefreshModule_ProvideLocalSourceFactory(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Delegates to the static provideInstance.
   */
  public DataSource2 get() {
    return provideInstance(module, requestProvider, schedulerProvider);
  }

  public static DataSource2 provideInstance(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    // The request is resolved before the scheduler, and the module then uses that one scheduler
    // for both of its slots.
    return proxyProvideLocalSource(module, requestProvider.get(), schedulerProvider.get());
  }

  public static VineRefreshModule_ProvideLocalSourceFactory create(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    // Stores references only, and resolution waits for get().
    return new VineRefreshModule_ProvideLocalSourceFactory(module, requestProvider, schedulerProvider);
  }

  public static DataSource2 proxyProvideLocalSource(VineRefreshModule instance,
      ChannelNewsModel request, Scheduler scheduler) {
    // checkNotNull throws NullPointerException with this message if provideLocalSource returns
    // null.
    return Preconditions.checkNotNull(instance.provideLocalSource(request, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
