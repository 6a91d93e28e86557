/*
 * A Dagger Factory for the TransformedRequestLoader typed over NewsItem, NewsListRequest and
 * ItemResponse. Each get() resolves the data source and the io and ui schedulers from their
 * providers and passes them to the module's provideListPresenter. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException. The static create and helper methods
 * let the same creation run without an instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class TransformedRequestLoaderFactory implements Factory<TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>> {
  private final VideoImmerseModule module;

  private final Provider<ImmersiveVideoDataSource> dataSourceProvider;

  /**
   * The io scheduler is passed before the ui scheduler. Swapping these two providers would swap
   * the module's arguments without any type error, since both are Scheduler.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TransformedRequestLoaderFactory(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> get() {
    return createRequestLoader();
  }

  public TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> createRequestLoader() {
    return createRequestLoaderFromProviders(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Resolves all three providers per call; no loader is cached here.
   */
  public static TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> createRequestLoaderFromProviders(
      VideoImmerseModule module, Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return provideRequestLoader(module, dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static TransformedRequestLoaderFactory create(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TransformedRequestLoaderFactory(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * A null from provideListPresenter throws a NullPointerException instead of being injected.
   */
  public static TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> provideRequestLoader(VideoImmerseModule instance,
      ImmersiveVideoDataSource dataSource, Scheduler ioScheduler, Scheduler uiScheduler) {
    return Preconditions.checkNotNull(instance.provideListPresenter(dataSource, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
