/*
 * Links VineCoverModule.provideLocalSource to injected providers. get() obtains a request and one
 * scheduler, builds the result through the module and checks it.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the ResetStateAction through VineCoverModule.provideLocalSource. Nothing is cached, so there
 * is a new instance on every get().
 */
public final class VineCoverModule_ProvideLocalSourceFactory implements Factory<ResetStateAction> {
  private final VineCoverModule module;
  private final Provider<CardListModel> requestProvider;
  private final Provider<Scheduler> schedulerProvider;

  public VineCoverModule_ProvideLocalSourceFactory(VineCoverModule module,
      Provider<CardListModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Forwards to the static provideInstance so the logic exists only once.
   */
  public ResetStateAction get() {
    return provideInstance(module, requestProvider, schedulerProvider);
  }

  public static ResetStateAction provideInstance(VineCoverModule module,
      Provider<CardListModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    // The request is fetched before the scheduler because arguments are evaluated left to right.
    return proxyProvideLocalSource(module, requestProvider.get(), schedulerProvider.get());
  }

  public static VineCoverModule_ProvideLocalSourceFactory create(VineCoverModule module,
      Provider<CardListModel> requestProvider, Provider<Scheduler> schedulerProvider) {
    // Stores references only, and nothing is resolved until get().
    return new VineCoverModule_ProvideLocalSourceFactory(module, requestProvider, schedulerProvider);
  }

  public static ResetStateAction proxyProvideLocalSource(VineCoverModule instance,
      CardListModel request, Scheduler scheduler) {
    // checkNotNull raises NullPointerException with this message when provideLocalSource returns
    // null.
    return Preconditions.checkNotNull(instance.provideLocalSource(request, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
