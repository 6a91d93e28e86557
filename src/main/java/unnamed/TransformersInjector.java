/*
 * Sets the ArticleListResult transformer set on a CachedFallbackFeedUseCase;
 * CachedFallbackFeedUseCaseFactory calls it right after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformersInjector {
  public static void injectTransformers(CachedFallbackFeedUseCase instance,
      Set<ObservableTransformer<ArticleListResult, ArticleListResult>> transformers) {
    instance.setTransformers(transformers);
  }
}
