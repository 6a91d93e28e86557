package unnamed;

import io.reactivex.Scheduler;

/**
 * Factory for the refresh (card) presenter, built by VideoImmerseChannelModule from a
 * ChannelNewsDataSource and two schedulers.
 */
public final class ImmerseCardPresenterFactory implements Factory<BaseRefreshPresenter<FeedItem, ListParams, BaseListResult<FeedItem>>> {
  private final VideoImmerseChannelModule module;

  private final Provider<ChannelNewsDataSource> dataSourceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  @Override
  public BaseRefreshPresenter<FeedItem, ListParams, BaseListResult<FeedItem>> get() {
    // Each call resolves the providers again and returns a new presenter.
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

  public BaseRefreshPresenter<FeedItem, ListParams, BaseListResult<FeedItem>> getCardPresenter() {
    return provideCardPresenter(
        module, dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static BaseRefreshPresenter<FeedItem, ListParams, BaseListResult<FeedItem>> provideCardPresenter(
      VideoImmerseChannelModule instance,
      Provider<ChannelNewsDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // The io provider feeds ioScheduler and the main provider feeds uiScheduler. The order must
    // match the module's parameters.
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

  public static BaseRefreshPresenter<FeedItem, ListParams, BaseListResult<FeedItem>> providePresenterInstance(
      VideoImmerseChannelModule instance, 
      ChannelNewsDataSource dataSource, 
      Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // provideCardPresenter always constructs a new BaseRefreshPresenter, so this check passes for
    // this module.
    return Preconditions2.checkNotNull(
        instance.provideCardPresenter(dataSource, ioScheduler, uiScheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
