/*
 * Adapts injected providers to VineCoverModule.provideFetcher. get() pulls a request and a
 * scheduler, passes them to the module and checks the result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the RefreshStateAction through VineCoverModule.provideFetcher. Nothing is cached, so there is a
 * new instance on every get().
 */
public final class VineCoverModule_ProvideFetcherFactory implements Factory<RefreshStateAction> {
  private final VineCoverModule module;
  private final Provider<CardListModel> requestProvider;
  private final Provider<Scheduler> schedulerProvider;

  public VineCoverModule_ProvideFetcherFactory(VineCoverModule module,
      Provider<CardListModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Routes through the static provideInstance so that instance calls and static calls share one
   * path.
   */
  public RefreshStateAction get() {
    return provideInstance(module, requestProvider, schedulerProvider);
  }

  public static RefreshStateAction provideInstance(VineCoverModule module,
      Provider<CardListModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    // Java evaluates arguments left to right, so the request provider is asked before the
    // scheduler provider.
    return proxyProvideFetcher(module, requestProvider.get(), schedulerProvider.get());
  }

  public static VineCoverModule_ProvideFetcherFactory create(VineCoverModule module,
      Provider<CardListModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    // Only stores the module and the providers, so no provider is called until get().
    return new VineCoverModule_ProvideFetcherFactory(module, requestProvider, schedulerProvider);
  }

  public static RefreshStateAction proxyProvideFetcher(VineCoverModule instance,
      CardListModel request, Scheduler scheduler) {
    // checkNotNull throws NullPointerException with this message if provideFetcher returns null.
    return Preconditions.checkNotNull(instance.provideFetcher(request, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
