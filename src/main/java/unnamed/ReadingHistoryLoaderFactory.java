package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

/**
 * Builds a new ReadingHistoryLoader on every get() from the history source, the two
 * schedulers and the transformer set.
 */
public final class ReadingHistoryLoaderFactory implements Factory<ReadingHistoryLoader> {
  private final Provider<? extends ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> sourceProvider;

  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public ReadingHistoryLoaderFactory(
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
  public ReadingHistoryLoader get() {
    return new ReadingHistoryLoader(sourceProvider.get(), subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get(), transformersProvider.get());
  }

  public static ReadingHistoryLoaderFactory create(
      Provider<? extends ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> sourceProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    return new ReadingHistoryLoaderFactory(sourceProvider, subscribeSchedulerProvider,
        observeSchedulerProvider, transformersProvider);
  }
}
