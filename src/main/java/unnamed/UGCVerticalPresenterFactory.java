/*
 * Builds a new UGCVerticalPresenter on every get() and caches nothing; DaggerUGCComponent adds the
 * caching through DoubleCheck. create only stores the four providers. provideVerticalPresenter
 * builds a presenter straight from providers without a factory instance.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class UGCVerticalPresenterFactory implements Factory<UGCVerticalPresenter> {
  private final Provider<UGCRepository> repositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

  public UGCVerticalPresenterFactory(Provider<UGCRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public UGCVerticalPresenter get() {
    return provideVerticalPresenter(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static UGCVerticalPresenter provideVerticalPresenter(Provider<UGCRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    // The repository, io scheduler and main scheduler are read in that order and go to the
    // constructor.
    UGCVerticalPresenter instance = new UGCVerticalPresenter(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    // The transformer set is applied only after construction, so the constructor runs with
    // whatever its base class sets by default. In DaggerUGCComponent this ItemsResult set comes
    // from ListTransformersFactory2.
    UGCVerticalPresenterInjector.injectTransformers(instance, transformersProvider.get());
    return instance;
  }

  public static UGCVerticalPresenterFactory create(Provider<UGCRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    return new UGCVerticalPresenterFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
