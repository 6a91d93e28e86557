package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Builds a new ReadingHistoryRepository on every get() from the history source, the two
 * schedulers and the transformer set.
 */
public final class ReadingHistoryRepositoryFactory implements Factory<ReadingHistoryRepository> {
  private final Provider<? extends ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> sourceProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public ReadingHistoryRepositoryFactory(
      Provider<? extends ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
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
      Provider<? extends ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    return new ReadingHistoryRepositoryFactory(sourceProvider, subscribeSchedulerProvider,
        observeSchedulerProvider, transformersProvider);
  }
}
