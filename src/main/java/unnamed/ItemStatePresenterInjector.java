/*
 * Assigns an ItemsResult transformer set to an ItemStatePresenter2 via setTransformers. Its
 * factory calls this right after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ItemStatePresenterInjector {
  public static void injectTransformers(ItemStatePresenter2 instance, Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
