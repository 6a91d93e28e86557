/*
 * Adapts a channel request provider and one scheduler provider to
 * VineRefreshModule.provideFetcher. Each get() resolves both, builds the result through the module
 * and checks it.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VineRefreshModule_ProvideFetcherFactory implements Factory<ViewStyle2> {
  private final VineRefreshModule module;
  private final Provider<ChannelNewsModel> requestProvider;
  private final Provider<Scheduler> schedulerProvider;

  public VineRefreshModule_ProvideFetcherFactory(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Forwards to the static provideInstance so the logic is kept once.
   */
  public ViewStyle2 get() {
    return provideInstance(module, requestProvider, schedulerProvider);
  }

  public static ViewStyle2 provideInstance(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    // The request is resolved first, then the scheduler, following left-to-right argument
    // evaluation.
    return proxyProvideFetcher(module, requestProvider.get(), schedulerProvider.get());
  }

  public static VineRefreshModule_ProvideFetcherFactory create(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    // Stores references only, so nothing is built until get().
    return new VineRefreshModule_ProvideFetcherFactory(module, requestProvider, schedulerProvider);
  }

  public static ViewStyle2 proxyProvideFetcher(VineRefreshModule instance,
      ChannelNewsModel request, Scheduler scheduler) {
    // checkNotNull throws NullPointerException with this message if provideFetcher yields null.
    return Preconditions.checkNotNull(instance.provideFetcher(request, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
