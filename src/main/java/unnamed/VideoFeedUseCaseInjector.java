/*
 * Sets the ItemsResult transformer set on a VideoFeedUseCase; VideoFeedUseCaseFactory calls it
 * right after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class VideoFeedUseCaseInjector {
  public static void injectTransformers(VideoFeedUseCase instance,
      Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
