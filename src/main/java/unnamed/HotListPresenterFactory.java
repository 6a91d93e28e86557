/*
 * Dagger factory for HotListPresenter that uses constructor and method injection. Each get builds
 * a presenter from the article presenter and two schedulers, then passes the transformer set
 * through HotListPresenterTransformersInjector before returning it. The presenter is complete only
 * after both steps.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class HotListPresenterFactory implements Factory<HotListPresenter> {
  private final Provider<ArticlePresenter> dataProvider;

  /**
   * Both scheduler providers have the same type, so only their position decides which becomes the
   * io scheduler and which the main one.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider;

  public HotListPresenterFactory(
      Provider<ArticlePresenter> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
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
    // Passes the providers in the order newInstance expects: data, io, main, then transformers.
    return newInstance(
        dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static HotListPresenter newInstance(Provider<ArticlePresenter> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    // Constructor dependencies are resolved first, and the transformer set is resolved and applied
    // afterwards.
    HotListPresenter instance = new HotListPresenter(dataProvider.get(),
        ioSchedulerProvider.get(), mainSchedulerProvider.get());
    HotListPresenterTransformersInjector.injectTransformers(instance,
        transformersProvider.get());
    return instance;
  }

  public static HotListPresenterFactory create(
      Provider<ArticlePresenter> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>>> transformersProvider) {
    // Only stores the providers; presenters are built on get.
    return new HotListPresenterFactory(
        dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
