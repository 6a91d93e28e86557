/*
 * Connects a channel request provider and two scheduler providers to
 * VineRefreshModule.provideStore. get() resolves them, builds the CardFetcher through the module
 * and rejects null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the CardFetcher through VineRefreshModule.provideStore. Nothing is cached, so each get()
 * yields a new CardFetcher.
 */
public final class VineRefreshModule_ProvideStoreFactory implements Factory<CardFetcher> {
  private final VineRefreshModule module;
  private final Provider<ChannelNewsModel> requestProvider;
  /**
   * Kept apart from the observe provider, so subscribing and observing may use different
   * schedulers.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;

  public VineRefreshModule_ProvideStoreFactory(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Forwards to the static provideInstance so that instance and static callers share one path.
   */
  public CardFetcher get() {
    return provideInstance(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static CardFetcher provideInstance(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // The request is resolved first, then the subscribe scheduler, then the observe scheduler,
    // each once per call.
    return proxyProvideStore(module, requestProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static VineRefreshModule_ProvideStoreFactory create(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Only stores references, so no provider is called at creation.
    return new VineRefreshModule_ProvideStoreFactory(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static CardFetcher proxyProvideStore(VineRefreshModule instance, ChannelNewsModel request,
      Scheduler subscribeScheduler, Scheduler observeScheduler) {
    // A null CardFetcher from provideStore makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideStore(request, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
