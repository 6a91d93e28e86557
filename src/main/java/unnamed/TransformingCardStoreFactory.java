package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Builds TransformingCardStore instances from providers. Transformers are set after construction,
 * not passed to the constructor.
 */
@SuppressWarnings("all")
public final class TransformingCardStoreFactory implements Factory<TransformingCardStore> {
  private final InstanceProvider<ItemFetcher2<NewsItem>> storeProvider;

  private final InstanceProvider<Scheduler> ioSchedulerProvider;

  private final InstanceProvider<Scheduler> mainSchedulerProvider;

  private final InstanceProvider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider;

  public TransformingCardStoreFactory(InstanceProvider<ItemFetcher2<NewsItem>> storeProvider, InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider, InstanceProvider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {  
    this.storeProvider = storeProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public TransformingCardStore get() {  
    // Each call makes a new store and reads every provider again, including the transformer set.
    return newInstance(storeProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static TransformingCardStore newInstance(InstanceProvider<ItemFetcher2<NewsItem>> storeProvider, InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider, InstanceProvider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {  
    // Arguments are in constructor order: fetcher, execution scheduler, then post-execution
    // scheduler.
    TransformingCardStore instance = new TransformingCardStore(storeProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // Transformers are set only once the store exists, so nothing run by the constructor can see
    // them.
    TransformerInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static TransformingCardStoreFactory create(InstanceProvider<ItemFetcher2<NewsItem>> storeProvider, InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider, InstanceProvider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {  
   return new TransformingCardStoreFactory(storeProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
