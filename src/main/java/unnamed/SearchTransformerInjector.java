/*
 * Hands a set of search-state transformers to a SearchTransformerPresenter through its
 * setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class SearchTransformerInjector {
  public static void injectTransformers(SearchTransformerPresenter instance, Set<ObservableTransformer<SearchResultState, SearchResultState>> transformers) {

    instance.setTransformers(transformers);
  }

}
