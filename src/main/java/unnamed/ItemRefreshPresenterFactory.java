/*
 * Builds ItemRefreshPresenter objects from providers of the item source, a subscribe scheduler, an
 * observe scheduler and the refresh response transformers. Nothing is resolved at creation, and
 * each get resolves every provider and returns a new presenter. ItemRefreshPresenterInjector sets
 * the transformers after the constructor has finished, so that constructor runs without them.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ItemRefreshPresenterFactory implements Factory<ItemRefreshPresenter> {
  /**
   * Provider fields are resolved on each get, never at construction.
   */
  private final Provider<ItemSource2> sourceProvider;
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;
  private final Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public ItemRefreshPresenterFactory(Provider<ItemSource2> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider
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

  public static ItemRefreshPresenter providePresenter(Provider<ItemSource2> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider
  ) {
    // The two scheduler providers share one type, so only their position here decides which
    // becomes workerThread and which becomes observerThread.
    ItemRefreshPresenter instance = new ItemRefreshPresenter(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    // Injection follows construction. The transformer provider is resolved last, after the source
    // and the schedulers.
    ItemRefreshPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static ItemRefreshPresenterFactory create(Provider<ItemSource2> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider
  ) {
    return new ItemRefreshPresenterFactory( sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider
    );
  }
}
