package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new ReadingHistoryRepository on every get() from the history source, the two
 * schedulers and the transformer set.
 */
public final class ReadingHistoryRepositoryFactory implements Factory<ReadingHistoryRepository> {
  private final InstanceProvider<? extends ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> sourceProvider;

  private final InstanceProvider<Scheduler> subscribeSchedulerProvider;

  private final InstanceProvider<Scheduler> observeSchedulerProvider;

  private final InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public ReadingHistoryRepositoryFactory(
      InstanceProvider<? extends ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> sourceProvider,
      InstanceProvider<Scheduler> subscribeSchedulerProvider,
      InstanceProvider<Scheduler> observeSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public ReadingHistoryRepository get() {
    return new ReadingHistoryRepository(sourceProvider.get(), subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get(), transformersProvider.get());
  }

  public static ReadingHistoryRepositoryFactory create(
      InstanceProvider<? extends ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> sourceProvider,
      InstanceProvider<Scheduler> subscribeSchedulerProvider,
      InstanceProvider<Scheduler> observeSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    return new ReadingHistoryRepositoryFactory(sourceProvider, subscribeSchedulerProvider,
        observeSchedulerProvider, transformersProvider);
  }
}
