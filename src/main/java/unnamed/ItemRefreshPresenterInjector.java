/*
 * Sets the refresh transformer set on an ItemRefreshPresenter via setTransformers. Its factory
 * calls this just after building the presenter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ItemRefreshPresenterInjector {
  public static void injectTransformers(ItemRefreshPresenter instance, Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
