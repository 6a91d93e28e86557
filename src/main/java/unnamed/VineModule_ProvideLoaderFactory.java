/*
 * Adapts a data source provider and two scheduler providers to VineModule.provideLoader. Each
 * get() resolves all three, asks the module for a loader and rejects null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the TransformedSearchLoader loader through VineModule.provideLoader. Nothing is cached here, so
 * each get() constructs a new loader.
 */
public final class VineModule_ProvideLoaderFactory implements Factory<TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult>> {
  private final VineModule module;
  /**
   * Supplies the data source that becomes the loader's request, through the repository binding.
   */
  private final Provider<SubscribedItemsDataSource> requestProvider;
  private final Provider<Scheduler> subscribeSchedulerProvider;
  /**
   * Kept apart from the subscribe provider, although both may yield the same scheduler.
   */
  private final Provider<Scheduler> observeSchedulerProvider;

  public VineModule_ProvideLoaderFactory(VineModule module,
      Provider<SubscribedItemsDataSource> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Forwards to the static provideInstance so that instance and static callers act the same.
   */
  public TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult> get() {
    return provideInstance(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult> provideInstance(VineModule module,
      Provider<SubscribedItemsDataSource> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Arguments are evaluated left to right, so the data source is resolved before either
    // scheduler.
    return proxyProvideLoader(module, requestProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static VineModule_ProvideLoaderFactory create(VineModule module,
      Provider<SubscribedItemsDataSource> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Stores its arguments only, so resolution is deferred to get().
    return new VineModule_ProvideLoaderFactory(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, SearchRequest2, ArticleListResult> proxyProvideLoader(VineModule instance,
      SubscribedItemsDataSource request,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // checkNotNull throws NullPointerException with this message if provideLoader returns null.
    return Preconditions.checkNotNull(instance.provideLoader(request, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
