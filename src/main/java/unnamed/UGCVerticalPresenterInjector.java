/*
 * Applies the ItemsResult transformer set to a UGCVerticalPresenter after construction by calling
 * its public setTransformers. UGCVerticalPresenterFactory calls it right after the constructor.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class UGCVerticalPresenterInjector {
  public static void injectTransformers(UGCVerticalPresenter instance, Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
