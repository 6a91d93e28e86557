/*
 * Method-injection helper that sets ListPresenter2's transformer set after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ListPresenterTransformersInjector {
  public static void injectTransformers(ListPresenter2 instance,
      Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers) {
    instance.setTransformers(transformers);
  }
}
