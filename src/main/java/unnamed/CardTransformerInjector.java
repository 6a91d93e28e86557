/*
 * Hands a set of item-result stream transformers to a CardTransformerPresenter through its
 * setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardTransformerInjector {
  public static void injectTransformers(CardTransformerPresenter instance, Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {

    instance.setTransformers(transformers);
  }

}
