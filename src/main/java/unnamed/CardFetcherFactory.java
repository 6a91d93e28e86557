package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Supplies the CardFetcher from the module, a data source, and IO and UI schedulers. No instance
 * is kept between requests.
 */
public final class CardFetcherFactory implements eub<CardFetcher> {
  private final VideoImmerseModule module;

  private final eui<ImmersiveVideoDataSource> dataSourceProvider;

  private final eui<Scheduler> ioSchedulerProvider;

  private final eui<Scheduler> uiSchedulerProvider;

  public CardFetcherFactory(VideoImmerseModule module,
      eui<ImmersiveVideoDataSource> dataSourceProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public CardFetcher d() {
    return createCardFetcher();
  }

  public CardFetcher createCardFetcher() {
    return createCardFetcherFromProviders(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Both scheduler providers share a type, so only their position tells IO from UI. Keep this
   * order in line with provideCardFetcher.
   */
  public static CardFetcher createCardFetcherFromProviders(VideoImmerseModule module,
      eui<ImmersiveVideoDataSource> dataSourceProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> uiSchedulerProvider) {
    return provideCardFetcher(module, dataSourceProvider.d(), ioSchedulerProvider.d(), uiSchedulerProvider.d());
  }

  public static CardFetcherFactory create(VideoImmerseModule module,
      eui<ImmersiveVideoDataSource> dataSourceProvider,
      eui<Scheduler> ioSchedulerProvider,
      eui<Scheduler> uiSchedulerProvider) {
    return new CardFetcherFactory(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static CardFetcher provideCardFetcher(VideoImmerseModule instance,
      ImmersiveVideoDataSource dataSource, Scheduler ioScheduler, Scheduler uiScheduler) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(dataSource, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
