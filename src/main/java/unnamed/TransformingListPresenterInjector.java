/*
 * Member-injection helper that passes a transformer set to TransformingListPresenter through
 * setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformingListPresenterInjector {
  public static void injectTransformers(TransformingListPresenter transformingListPresenter,
      Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformerSet) {
    transformingListPresenter.setTransformers(transformerSet);
  }
}
