/*
 * Builds a DiscoveryListPresenterImpl in two steps: construct it from the source and the two
 * schedulers, then hand it the transformer set through DiscoveryListPresenterImplInjector. get and
 * the static provideImpl follow the same path, asking each of the four providers once and
 * returning a fresh instance each time; create wraps the providers in a factory.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class DiscoveryListPresenterImplFactory implements Factory<DiscoveryListPresenterImpl> {
  private final Provider<DiscoveryListPresenter> sourceProvider;

  /**
   * Both scheduler providers share one type, so swapping them in a constructor or create call
   * still compiles, yet it subscribes and observes on the wrong schedulers.
   */
  private final Provider<Scheduler> subscribeSchedulerProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

  public DiscoveryListPresenterImplFactory(Provider<DiscoveryListPresenter> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    this.sourceProvider = sourceProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public DiscoveryListPresenterImpl get() {
    return provideImpl(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }

  public static DiscoveryListPresenterImpl provideImpl(Provider<DiscoveryListPresenter> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    // The transformers are set only after the constructor returns, so the constructor itself runs
    // without them.
    DiscoveryListPresenterImpl instance = new DiscoveryListPresenterImpl(sourceProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
    DiscoveryListPresenterImplInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static DiscoveryListPresenterImplFactory create(Provider<DiscoveryListPresenter> sourceProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider, Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    return new DiscoveryListPresenterImplFactory(sourceProvider, subscribeSchedulerProvider, observeSchedulerProvider, transformersProvider);
  }
}
