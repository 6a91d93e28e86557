package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds the refresh TransformedSearchLoader through VineRefreshModule.provideLoader. Nothing is cached, so
 * each get() constructs a new loader.
 */
public final class VineRefreshModule_ProvideLoaderFactory implements eub<TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult>> {
  private final VineRefreshModule module;
  private final eui<ChannelNewsModel> requestProvider;
  private final eui<Scheduler> subscribeSchedulerProvider;
  private final eui<Scheduler> observeSchedulerProvider;

  @Override public TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> d() {
    return get();
  }

  public VineRefreshModule_ProvideLoaderFactory(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> get() {
    return provideInstance(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> provideInstance(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    // Providers are read in order: request, subscribe scheduler, observe scheduler. Both
    // schedulers share one type, so a swap would still compile.
    return proxyProvideLoader(module, requestProvider.d(), subscribeSchedulerProvider.d(), observeSchedulerProvider.d());
  }

  public static VineRefreshModule_ProvideLoaderFactory create(VineRefreshModule module,
      eui<ChannelNewsModel> requestProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    return new VineRefreshModule_ProvideLoaderFactory(module, requestProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> proxyProvideLoader(VineRefreshModule instance,
      ChannelNewsModel request,
      Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    // The argument order must match provideLoader, with the subscribe scheduler before the observe
    // scheduler.
    return Preconditions.checkNotNull(instance.provideLoader(request, subscribeScheduler, observeScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
