package unnamed;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Builds the TransformedResponseLoader through NewsRelatedModule.provideRefreshPresenter, from a
 * data source provider and two scheduler providers, anew on every get().
 */
public final class RelatedUpdatePresenterFactory
    implements eub<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> {
  private final NewsRelatedModule module;
  private final eui<RelatedNewsDataSource> dataSourceProvider;
  private final eui<Scheduler> subscribeSchedulerProvider;
  private final eui<Scheduler> observeSchedulerProvider;

  public RelatedUpdatePresenterFactory(NewsRelatedModule module,
      eui<RelatedNewsDataSource> dataSourceProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public Object d() {
    return Preconditions.checkNotNull(module.provideRefreshPresenter(dataSourceProvider.d(),
        subscribeSchedulerProvider.d(), observeSchedulerProvider.d()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RelatedUpdatePresenterFactory create(NewsRelatedModule module,
      eui<RelatedNewsDataSource> dataSourceProvider,
      eui<Scheduler> subscribeSchedulerProvider,
      eui<Scheduler> observeSchedulerProvider) {
    return new RelatedUpdatePresenterFactory(module, dataSourceProvider, subscribeSchedulerProvider,
        observeSchedulerProvider);
  }
}
