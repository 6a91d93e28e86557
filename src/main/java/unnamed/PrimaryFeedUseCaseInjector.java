/*
 * Sets the ArticleListResult transformer set on a PrimaryFeedUseCase; PrimaryFeedUseCaseFactory
 * calls it right after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PrimaryFeedUseCaseInjector {
  public static void injectTransformers(PrimaryFeedUseCase instance,
      Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers) {
    instance.setTransformers(transformers);
  }
}
