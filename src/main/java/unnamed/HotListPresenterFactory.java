package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Creates a new HotListPresenter on every get(); no instance is kept.
 */
public final class HotListPresenterFactory implements Factory<HotListPresenter> {
  private final InstanceProvider<ArticlePresenter> dataProvider;

  private final InstanceProvider<Scheduler> ioSchedulerProvider;

  private final InstanceProvider<Scheduler> mainSchedulerProvider;

  private final InstanceProvider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

  public HotListPresenterFactory(
      InstanceProvider<ArticlePresenter> dataProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider,
      InstanceProvider<Scheduler> mainSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    this.dataProvider = dataProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public HotListPresenter get() {
    return provide();
  }

  public HotListPresenter provide() {
    return newInstance(
        dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static HotListPresenter newInstance(InstanceProvider<ArticlePresenter> dataProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider,
      InstanceProvider<Scheduler> mainSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    // Construction comes first and transformer injection second. Until the injector runs, the
    // presenter has no transformers set.
    HotListPresenter instance = new HotListPresenter(dataProvider.get(),
        ioSchedulerProvider.get(), mainSchedulerProvider.get());
    HotListPresenterTransformersInjector.injectTransformers(instance,
        transformersProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static HotListPresenterFactory create(
      InstanceProvider<ArticlePresenter> dataProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider,
      InstanceProvider<Scheduler> mainSchedulerProvider,
      InstanceProvider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    return new HotListPresenterFactory(
        dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
