/*
 * A Dagger Factory for the TransformedSearchLoader typed over NewsItem, NewsListRequest and
 * ItemResponse. Each get() resolves the data source and the io and ui schedulers from their
 * providers and hands them to the module's provideCardPresenter. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException. The static create and helper methods
 * build the same result without keeping an instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class TransformedSearchLoaderFactory implements Factory<TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>>> {
  private final VideoImmerseModule module;

  private final Provider<ImmersiveVideoDataSource> dataSourceProvider;

  /**
   * The io scheduler comes first and the ui scheduler second. Both are Scheduler, so swapping them
   * would compile silently.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public TransformedSearchLoaderFactory(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> get() {
    return createSearchLoader();
  }

  public TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> createSearchLoader() {
    return createSearchLoaderFromProviders(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Resolves all three providers on each call; nothing is cached between calls.
   */
  public static TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> createSearchLoaderFromProviders(
      VideoImmerseModule module, Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return provideSearchLoader(module, dataSourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static TransformedSearchLoaderFactory create(VideoImmerseModule module,
      Provider<ImmersiveVideoDataSource> dataSourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new TransformedSearchLoaderFactory(module, dataSourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * A null from provideCardPresenter throws a NullPointerException instead of being injected.
   */
  public static TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> provideSearchLoader(VideoImmerseModule instance,
      ImmersiveVideoDataSource dataSource, Scheduler ioScheduler, Scheduler uiScheduler) {
    return Preconditions.checkNotNull(instance.provideCardPresenter(dataSource, ioScheduler, uiScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
