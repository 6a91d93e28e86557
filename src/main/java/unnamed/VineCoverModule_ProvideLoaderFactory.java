/*
 * Adapts four inputs to VineCoverModule.provideLoader. Each get() pulls a request and two
 * schedulers, calls the module and rejects a null loader.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the cover TransformedSearchLoader through VineCoverModule.provideLoader. Nothing is cached, so
 * each get() constructs a new loader.
 */
public final class VineCoverModule_ProvideLoaderFactory implements Factory<TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>>> {
  private final VineCoverModule module;
  private final Provider<CardListModel> requestProvider;
  /**
   * Kept apart from the observe provider, although both may supply the same scheduler.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;

  public VineCoverModule_ProvideLoaderFactory(VineCoverModule module,
      Provider<CardListModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Uses the same static path as direct callers, so both resolve dependencies the same way.
   */
  public TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> get() {
    return provideInstance(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> provideInstance(VineCoverModule module,
      Provider<CardListModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Each provider's get() runs once per call, in argument order: request, then subscribe
    // scheduler, then observe scheduler.
    return proxyProvideLoader(module, requestProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static VineCoverModule_ProvideLoaderFactory create(VineCoverModule module,
      Provider<CardListModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Construction does no work, and dependencies are only resolved when get() is called.
    return new VineCoverModule_ProvideLoaderFactory(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, FeedPage, ItemResponse<NewsItem>> proxyProvideLoader(VineCoverModule instance,
      CardListModel request,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // If provideLoader returns null, checkNotNull throws NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideLoader(request, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
