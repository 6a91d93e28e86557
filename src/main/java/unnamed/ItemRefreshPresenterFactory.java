package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Every get() builds a new presenter from fresh provider calls.
 */
public final class ItemRefreshPresenterFactory implements Factory<ItemRefreshPresenter> {
  private final InstanceProvider<ItemSource2> sourceProvider;
  private final InstanceProvider<Scheduler> subscribeSchedulerProvider;
  private final InstanceProvider<Scheduler> observeSchedulerProvider;
  private final InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public ItemRefreshPresenterFactory(InstanceProvider<ItemSource2> sourceProvider, InstanceProvider<Scheduler> subscribeSchedulerProvider, InstanceProvider<Scheduler> observeSchedulerProvider, InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider
  ) {
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public ItemRefreshPresenter get() {  return createPresenter();  }

  public ItemRefreshPresenter createPresenter() {
    return providePresenter(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  public static ItemRefreshPresenter providePresenter(InstanceProvider<ItemSource2> sourceProvider, InstanceProvider<Scheduler> subscribeSchedulerProvider, InstanceProvider<Scheduler> observeSchedulerProvider, InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider
  ) {
    // The subscribe scheduler becomes the worker thread and the observe scheduler the observer
    // thread; swapping the providers swaps the threads.
    ItemRefreshPresenter instance = new ItemRefreshPresenter(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    // Transformers are set after the constructor returns, so the constructor itself runs with
    // none.
    ItemRefreshPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; no presenter is built here.
   */
  public static ItemRefreshPresenterFactory create(InstanceProvider<ItemSource2> sourceProvider, InstanceProvider<Scheduler> subscribeSchedulerProvider, InstanceProvider<Scheduler> observeSchedulerProvider, InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider
  ) {
    return new ItemRefreshPresenterFactory( sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider
    );
  }
}
