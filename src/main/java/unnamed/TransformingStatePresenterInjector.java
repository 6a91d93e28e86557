/*
 * Member-injection helper that gives an ItemsResult transformer set to TransformingStatePresenter
 * through setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformingStatePresenterInjector {
  public static void injectTransformers(TransformingStatePresenter transformingStatePresenter,
      Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformerSet) {
    transformingStatePresenter.setTransformers(transformerSet);
  }
}
