/*
 * Sets the transformer set on an ImageFeedUseCase through its public setter;
 * ImageFeedUseCaseFactory calls it right after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ImageFeedUseCaseInjector {
  public static void injectTransformers(ImageFeedUseCase instance,
      Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
