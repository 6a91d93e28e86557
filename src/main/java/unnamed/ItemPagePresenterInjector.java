/*
 * Hands a paged-list transformer set to an ItemPagePresenter through setTransformers. Its factory
 * calls this after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ItemPagePresenterInjector {
  public static void injectTransformers(ItemPagePresenter instance, Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
