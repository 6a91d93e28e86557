package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Every get() builds a new presenter from fresh provider calls.
 */
public final class ItemLoadPresenterFactory implements Factory<ItemLoadPresenter> {
  private final InstanceProvider<ItemSource2> sourceProvider;
  private final InstanceProvider<Scheduler> subscribeSchedulerProvider;
  private final InstanceProvider<Scheduler> observeSchedulerProvider;
  private final InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public ItemLoadPresenterFactory(InstanceProvider<ItemSource2> sourceProvider, InstanceProvider<Scheduler> subscribeSchedulerProvider, InstanceProvider<Scheduler> observeSchedulerProvider, InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider
  ) {
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public ItemLoadPresenter get() {  return createPresenter();  }

  public ItemLoadPresenter createPresenter() {
    return providePresenter(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  public static ItemLoadPresenter providePresenter(InstanceProvider<ItemSource2> sourceProvider, InstanceProvider<Scheduler> subscribeSchedulerProvider, InstanceProvider<Scheduler> observeSchedulerProvider, InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider
  ) {
    // The subscribe scheduler becomes the worker thread and the observe scheduler the observer
    // thread; swapping the providers swaps the threads.
    ItemLoadPresenter instance = new ItemLoadPresenter(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    // Transformers are set after the constructor returns, so the constructor itself runs with
    // none.
    ItemLoadPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; no presenter is built here.
   */
  public static ItemLoadPresenterFactory create(InstanceProvider<ItemSource2> sourceProvider, InstanceProvider<Scheduler> subscribeSchedulerProvider, InstanceProvider<Scheduler> observeSchedulerProvider, InstanceProvider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider
  ) {
    return new ItemLoadPresenterFactory( sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider
    );
  }
}
