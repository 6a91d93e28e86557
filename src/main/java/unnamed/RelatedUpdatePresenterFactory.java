package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds the TransformedResponseLoader through NewsRelatedModule.provideRefreshPresenter, from a
 * data source provider and two scheduler providers, anew on every get().
 */
public final class RelatedUpdatePresenterFactory
    implements Factory<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> {
  private final NewsRelatedModule module;
  private final Provider<RelatedNewsDataSource> dataSourceProvider;
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;

  public RelatedUpdatePresenterFactory(NewsRelatedModule module,
      Provider<RelatedNewsDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> get() {
    return Preconditions.checkNotNull(module.provideRefreshPresenter(dataSourceProvider.get(),
        subscribeSchedulerProvider.get(), observeSchedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RelatedUpdatePresenterFactory create(NewsRelatedModule module,
      Provider<RelatedNewsDataSource> dataSourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new RelatedUpdatePresenterFactory(module, dataSourceProvider, subscribeSchedulerProvider,
        observeSchedulerProvider);
  }
}
