/*
 * Method-injection helper that gives ItemStatePresenter its transformer set after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ItemStatePresenterTransformersInjector {
  public static void injectTransformers(ItemStatePresenter instance,
      Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
