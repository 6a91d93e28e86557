/*
 * Adapts a channel request provider and two scheduler providers to
 * VineRefreshModule.providePagingLoader. Each get() resolves the three, builds a paging loader
 * through the module and rejects null, with nothing cached between calls.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VineRefreshModule_ProvidePagingLoaderFactory implements Factory<TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult>> {
  private final VineRefreshModule module;
  private final Provider<ChannelNewsModel> requestProvider;
  /**
   * Stored apart from the observe provider, so the two scheduler roles can differ.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;

  public VineRefreshModule_ProvidePagingLoaderFactory(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Goes through the static provideInstance so both entry points behave the same.
   */
  public TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult> get() {
    return provideInstance(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult> provideInstance(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Each provider is asked once per call, left to right: request, subscribe scheduler, observe
    // scheduler.
    return proxyProvidePagingLoader(module, requestProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static VineRefreshModule_ProvidePagingLoaderFactory create(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Only stores references, so no provider runs until get().
    return new VineRefreshModule_ProvidePagingLoaderFactory(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult> proxyProvidePagingLoader(VineRefreshModule instance,
      ChannelNewsModel request,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // If providePagingLoader returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providePagingLoader(request, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
