/*
 * Member-injection helper that gives a transformer set to TransformingJokeListPresenter through
 * setTransformers rather than through a field.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformingJokeListPresenterInjector {
  public static void injectTransformers(TransformingJokeListPresenter transformingJokeListPresenter,
      Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformerSet) {
    transformingJokeListPresenter.setTransformers(transformerSet);
  }
}
