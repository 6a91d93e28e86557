/*
 * Assigns a transformer set to an ItemLoadPresenter by calling its setTransformers. The factory
 * calls it right after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ItemLoadPresenterInjector {
  public static void injectTransformers(ItemLoadPresenter instance, Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
