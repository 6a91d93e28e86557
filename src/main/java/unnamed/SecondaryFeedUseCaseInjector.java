/*
 * Sets the ArticleListResult transformer set on a SecondaryFeedUseCase;
 * SecondaryFeedUseCaseFactory calls it right after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class SecondaryFeedUseCaseInjector {
  public static void injectTransformers(SecondaryFeedUseCase instance,
      Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers) {
    instance.setTransformers(transformers);
  }
}
