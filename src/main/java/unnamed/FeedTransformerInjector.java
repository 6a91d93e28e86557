/*
 * Hands a set of search-state transformers to a FeedTransformerPresenter through its
 * setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class FeedTransformerInjector {
  public static void injectTransformers(FeedTransformerPresenter instance, Set<ObservableTransformer<SearchResultState, SearchResultState>> transformers) {

    instance.setTransformers(transformers);
  }

}
