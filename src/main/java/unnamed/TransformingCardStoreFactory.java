/*
 * Dagger factory that builds a TransformingCardStore from an item fetcher and two schedulers, then
 * injects a transformer set into it. newInstance does construction and injection in that order, so
 * a store returned by get already has its transformers set.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class TransformingCardStoreFactory implements Factory<TransformingCardStore> {
  /**
   * Supplies the ItemFetcher2 passed as the store's first constructor argument.
   */
  private final Provider<ItemFetcher2<NewsItem>> storeProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider;

  public TransformingCardStoreFactory(Provider<ItemFetcher2<NewsItem>> storeProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {  
    this.storeProvider = storeProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public TransformingCardStore get() {  
    return newInstance(storeProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static TransformingCardStore newInstance(Provider<ItemFetcher2<NewsItem>> storeProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {  
    // The io scheduler is the execution context and the main scheduler the post-execution context;
    // each call creates a new store.
    TransformingCardStore instance = new TransformingCardStore(storeProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The transformer provider is queried only after the store exists, so setTransformers runs on
    // a fully constructed instance.
    TransformerInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static TransformingCardStoreFactory create(Provider<ItemFetcher2<NewsItem>> storeProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {  
   // Only stores the providers; none is called until get.
   return new TransformingCardStoreFactory(storeProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
