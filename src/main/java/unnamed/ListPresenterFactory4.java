/*
 * Dagger factory for ListPresenter2. Each get builds a presenter from the article presenter and
 * the io and main schedulers, then applies the ArticleListResult transformer set through
 * ListPresenterTransformersInjector before returning it.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ListPresenterFactory4 implements Factory<ListPresenter2> {
  private final Provider<ArticlePresenter> dataProvider;

  /**
   * Shares its type with mainSchedulerProvider; constructor position alone tells them apart.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider;

  public ListPresenterFactory4(Provider<ArticlePresenter> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    this.dataProvider = dataProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public ListPresenter2 get() {
    return provide();
  }

  public ListPresenter2 provide() {
    // Delegates to newInstance, so get, provide and newInstance all build a new presenter each
    // time.
    return newInstance(
        dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static ListPresenter2 newInstance(Provider<ArticlePresenter> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    // The presenter is built first, and the transformer set is resolved and applied only
    // afterwards.
    ListPresenter2 instance = new ListPresenter2(dataProvider.get(),
        ioSchedulerProvider.get(), mainSchedulerProvider.get());
    ListPresenterTransformersInjector.injectTransformers(instance,
        transformersProvider.get());
    return instance;
  }

  public static ListPresenterFactory4 create(Provider<ArticlePresenter> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ArticleListResult, ArticleListResult>>> transformersProvider) {
    // Only stores the providers; nothing is built until get is called.
    return new ListPresenterFactory4(dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
