/*
 * Method-injection helper that hands the transformer set to HotListPresenter.setTransformers after
 * construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class HotListPresenterTransformersInjector {
  public static void injectTransformers(HotListPresenter instance,
      Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
