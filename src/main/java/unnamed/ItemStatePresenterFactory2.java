/*
 * Builds ItemStatePresenter2 objects from providers of the item source, two schedulers and the set
 * of ItemsResult transformers. Storing the providers resolves nothing, and every get resolves all
 * four and creates a new presenter. ItemStatePresenterInjector assigns the transformers after the
 * constructor returns, so they are not available during construction.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ItemStatePresenterFactory2 implements Factory<ItemStatePresenter2> {
  private final Provider<ItemSource2> sourceProvider;
  private final Provider<Scheduler> subscribeSchedulerProvider;
  private final Provider<Scheduler> observeSchedulerProvider;
  private final Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

  public ItemStatePresenterFactory2(Provider<ItemSource2> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider
  ) {
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  /**
   * Each call is a full build, and nothing is cached between calls.
   */
  @Override
  public ItemStatePresenter2 get() {  return createPresenter();  }

  public ItemStatePresenter2 createPresenter() {
    return providePresenter(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  public static ItemStatePresenter2 providePresenter(Provider<ItemSource2> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider
  ) {
    // Both scheduler providers have the same type, so only their position here maps the subscribe
    // scheduler to workerThread and the observe scheduler to observerThread.
    ItemStatePresenter2 instance = new ItemStatePresenter2(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    // The transformer set is resolved last and injected once the presenter exists.
    ItemStatePresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static ItemStatePresenterFactory2 create(Provider<ItemSource2> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider
  ) {
    return new ItemStatePresenterFactory2( sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider
    );
  }
}
