/*
 * Passes the transformer set to a DiscoveryListPresenterImpl through its public setTransformers
 * after construction, rather than through its constructor.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class DiscoveryListPresenterImplInjector {

  public static void injectTransformers(
      DiscoveryListPresenterImpl instance,
      Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
