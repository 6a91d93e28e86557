/*
 * Builds ItemPagePresenter objects from four providers: the item source, two schedulers and the
 * set of paged-list transformers. create and the constructor only store the providers, and every
 * get call resolves all four and returns a new presenter. ItemPagePresenterInjector assigns the
 * transformers once the constructor has returned, so the constructor runs without them.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ItemPagePresenterFactory implements Factory<ItemPagePresenter> {
  private final Provider<ItemSource2> sourceProvider;
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;
  private final Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider;

  public ItemPagePresenterFactory(Provider<ItemSource2> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider
  ) {
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public ItemPagePresenter get() {  return createPresenter();  }

  public ItemPagePresenter createPresenter() {
    return providePresenter(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  public static ItemPagePresenter providePresenter(Provider<ItemSource2> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider
  ) {
    // The subscribe scheduler goes in as workerThread and the observe scheduler as observerThread.
    // Both providers have the same type, so only the argument order ties each one to its role.
    ItemPagePresenter instance = new ItemPagePresenter(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    // Transformers are resolved only after the presenter exists, as the last of the four
    // providers.
    ItemPagePresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static ItemPagePresenterFactory create(Provider<ItemSource2> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider
  ) {
    return new ItemPagePresenterFactory( sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider
    );
  }
}
