/*
 * Applies the ItemResponse transformer set to a UGCPagingPresenter after construction by calling
 * its public setTransformers. UGCPagingPresenterFactory calls it right after the constructor.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class UGCPagingPresenterInjector {
  public static void injectTransformers(UGCPagingPresenter instance, Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
