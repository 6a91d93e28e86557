/*
 * Dagger factory for ItemStatePresenter that uses constructor and method injection. Each get
 * builds a presenter from the article presenter and two schedulers, then applies the PagedItemList
 * transformer set through ItemStatePresenterTransformersInjector. The instance returned has both
 * steps done.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;
import javax.inject.Provider;

public final class ItemStatePresenterFactory implements Factory<ItemStatePresenter> {
  private final Provider<ArticlePresenter> dataProvider;

  /**
   * The io and main scheduler providers share a type, so their order in the constructor decides
   * which is which.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider;

  public ItemStatePresenterFactory(
      Provider<ArticlePresenter> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {
    this.dataProvider = dataProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.transformersProvider = transformersProvider;
  }

  @Override
  public ItemStatePresenter get() {
    return provide();
  }

  public ItemStatePresenter provide() {
    // Delegates to newInstance with the providers in data, io, main, transformers order.
    return newInstance(
        dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }

  public static ItemStatePresenter newInstance(Provider<ArticlePresenter> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {
    // Constructor dependencies are resolved before the transformer set, which is applied to the
    // finished instance.
    ItemStatePresenter instance = new ItemStatePresenter(dataProvider.get(),
        ioSchedulerProvider.get(), mainSchedulerProvider.get());
    ItemStatePresenterTransformersInjector.injectTransformers(instance,
        transformersProvider.get());
    return instance;
  }

  public static ItemStatePresenterFactory create(Provider<ArticlePresenter> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>>> transformersProvider) {
    // Builds only the factory; presenters are created on get.
    return new ItemStatePresenterFactory(dataProvider, ioSchedulerProvider, mainSchedulerProvider, transformersProvider);
  }
}
