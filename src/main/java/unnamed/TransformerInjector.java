/*
 * Member-injection helper passing a transformer set to TransformingCardStore.setTransformers; the
 * factory calls it right after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

@SuppressWarnings("all")
public final class TransformerInjector {
  public static void injectTransformers(TransformingCardStore instance, Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers) {  
    instance.setTransformers(transformers);
  }
}
