package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds a new ReadingHistoryLoader on every get() from the history source, the two
 * schedulers and the transformer set.
 */
public final class ReadingHistoryLoaderFactory implements Factory<ReadingHistoryLoader> {
  private final InstanceProvider<? extends ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> sourceProvider;

  private final InstanceProvider<Scheduler> subscribeSchedulerProvider;

  private final InstanceProvider<Scheduler> observeSchedulerProvider;

  private final InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public ReadingHistoryLoaderFactory(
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
  public ReadingHistoryLoader get() {
    return new ReadingHistoryLoader(sourceProvider.get(), subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get(), transformersProvider.get());
  }

  public static ReadingHistoryLoaderFactory create(
      InstanceProvider<? extends ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>>> sourceProvider,
      InstanceProvider<Scheduler> subscribeSchedulerProvider,
      InstanceProvider<Scheduler> observeSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    return new ReadingHistoryLoaderFactory(sourceProvider, subscribeSchedulerProvider,
        observeSchedulerProvider, transformersProvider);
  }
}
