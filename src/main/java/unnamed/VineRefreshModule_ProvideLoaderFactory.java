/*
 * Links three providers to VineRefreshModule.provideLoader. get() resolves a channel request and
 * two schedulers, then asks the module for the loader and rejects null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the refresh TransformedSearchLoader through VineRefreshModule.provideLoader. Nothing is cached, so
 * each get() constructs a new loader.
 */
public final class VineRefreshModule_ProvideLoaderFactory implements Factory<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> {
  private final VineRefreshModule module;
  private final Provider<ChannelNewsModel> requestProvider;
  /**
   * Kept apart from the observe provider, so the two roles may use different schedulers or the
   * same one.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;

  public VineRefreshModule_ProvideLoaderFactory(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Shares the static path that code without an instance can call.
   */
  public TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> get() {
    return provideInstance(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> provideInstance(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Resolution order per call is request, subscribe scheduler, observe scheduler, with each
    // provider asked exactly once.
    return proxyProvideLoader(module, requestProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static VineRefreshModule_ProvideLoaderFactory create(VineRefreshModule module,
      Provider<ChannelNewsModel> requestProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Creating the factory does not resolve any dependency.
    return new VineRefreshModule_ProvideLoaderFactory(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> proxyProvideLoader(VineRefreshModule instance,
      ChannelNewsModel request,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // A null loader from the module makes checkNotNull throw NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideLoader(request, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
