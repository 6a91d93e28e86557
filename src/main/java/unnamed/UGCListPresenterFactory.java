/*
 * Builds a new UGCListPresenter on every get() and caches nothing; DaggerUGCComponent adds the
 * caching through DoubleCheck. create only stores the four providers. provideUGCListPresenter
 * builds a presenter straight from providers without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class UGCListPresenterFactory implements Factory<UGCListPresenter> {
  private final Provider<UGCRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider;

  public UGCListPresenterFactory(Provider<UGCRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public UGCListPresenter get() {
    return provideUGCListPresenter(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static UGCListPresenter provideUGCListPresenter(Provider<UGCRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    // The repository, io scheduler and main scheduler are read in that order and go to the
    // constructor.
    UGCListPresenter instance = new UGCListPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The transformer set is applied only after construction, so the constructor runs with
    // whatever its base class sets by default. In DaggerUGCComponent this set comes from
    // RefreshTransformersFactory.
    UGCListPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static UGCListPresenterFactory create(Provider<UGCRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>> transformersProvider) {
    return new UGCListPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
