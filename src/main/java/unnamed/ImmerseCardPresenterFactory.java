/*
 * Dagger factory that builds a TransformedSearchLoader for the immersive channel screen by
 * delegating to VideoImmerseChannelModule.provideCardPresenter. The constructor and create only
 * store the module and the three providers, and nothing is resolved at that point. Each get goes
 * through getCardPresenter and the static provideCardPresenter, which resolve the data source, IO
 * scheduler and main scheduler freshly on every call. The module builds a new loader each time, so
 * the factory never caches one. The module result passes through checkNotNull, so a null would
 * throw here instead of reaching the object graph.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ImmerseCardPresenterFactory implements Factory<TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>>> {
  private final VideoImmerseChannelModule module;

  private final Provider<ChannelNewsDataSource> dataSourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  @Override
  public TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>> get() {
    return getCardPresenter();
  }

  public ImmerseCardPresenterFactory(
      VideoImmerseChannelModule module,
      Provider<ChannelNewsDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>> getCardPresenter() {
    return provideCardPresenter(
        module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * Resolves the providers in argument order: data source, IO scheduler, then main scheduler. It
   * forwards the resolved values, and the main scheduler becomes the uiScheduler argument of the
   * module method.
   */
  public static TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>> provideCardPresenter(
      VideoImmerseChannelModule instance,
      Provider<ChannelNewsDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return providePresenterInstance(
        instance, 
        dataSourceProvider.get(), 
        ioSchedulerProvider.get(), 
        mainSchedulerProvider.get());
  }

  public static ImmerseCardPresenterFactory create(
      VideoImmerseChannelModule module,
      Provider<ChannelNewsDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new ImmerseCardPresenterFactory(
        module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>> providePresenterInstance(
      VideoImmerseChannelModule instance, 
      ChannelNewsDataSource dataSource, 
      Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // provideCardPresenter always constructs a new TransformedSearchLoader, so this check passes for
    // this module.
    return Preconditions.checkNotNull(
        instance.provideCardPresenter(dataSource, ioScheduler, uiScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
