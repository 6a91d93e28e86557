/*
 * Dagger factory that builds a TransformedRequestLoader for the immersive channel screen through
 * VideoImmerseChannelModule.provideListPresenter. It mirrors the card-loader factory but yields
 * the request loader type. Construction and create only keep references. Each get resolves the
 * data-source provider and both scheduler providers again, then asks the module, which constructs
 * a new loader per call. The result is wrapped in checkNotNull, so a null from the module would
 * fail at this point with the @Provides message instead of being injected.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ImmerseListPresenterFactory
    implements Factory<TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>>> {
  private final VideoImmerseChannelModule module;

  private final Provider<ChannelNewsDataSource> dataSourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  @Override
  public TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>> get() {
    return getListPresenter();
  }

  public ImmerseListPresenterFactory(
      VideoImmerseChannelModule module,
      Provider<ChannelNewsDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>> getListPresenter() {
    return provideListPresenter(
        module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  /**
   * The three providers are read in order (data source, IO scheduler, main scheduler). The main
   * scheduler is passed to the module as its uiScheduler.
   */
  public static TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>> provideListPresenter(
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

  public static ImmerseListPresenterFactory create(
      VideoImmerseChannelModule module,
      Provider<ChannelNewsDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new ImmerseListPresenterFactory(
        module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>> providePresenterInstance(
      VideoImmerseChannelModule instance, 
      ChannelNewsDataSource dataSource, 
      Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // provideListPresenter always constructs a new TransformedRequestLoader, so this check passes for this
    // module.
    return Preconditions.checkNotNull(
        instance.provideListPresenter(dataSource, ioScheduler, uiScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
