/*
 * Adapts a request provider and two scheduler providers to VineCoverModule.provideStore. get()
 * resolves them, builds the CardFetcher through the module and rejects a null result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the CardFetcher through VineCoverModule.provideStore. Nothing is cached, so each get() yields
 * a new CardFetcher.
 */
public final class VineCoverModule_ProvideStoreFactory implements Factory<CardFetcher> {
  private final VineCoverModule module;
  private final Provider<CardListModel> requestProvider;
  /**
   * Both scheduler providers are stored apart, so different schedulers can be used for subscribing
   * and observing.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;

  public VineCoverModule_ProvideStoreFactory(VineCoverModule module,
      Provider<CardListModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Shares the static provideInstance path with callers that hold no factory instance.
   */
  public CardFetcher get() {
    return provideInstance(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static CardFetcher provideInstance(VineCoverModule module,
      Provider<CardListModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Provider calls happen left to right, once each: request, then subscribe scheduler, then
    // observe scheduler.
    return proxyProvideStore(module, requestProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static VineCoverModule_ProvideStoreFactory create(VineCoverModule module,
      Provider<CardListModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Only keeps the references, so no dependency is built at creation.
    return new VineCoverModule_ProvideStoreFactory(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static CardFetcher proxyProvideStore(VineCoverModule instance, CardListModel request,
      Scheduler subscribeScheduler, Scheduler observeScheduler) {
    // A null from provideStore makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStore(request, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
