/*
 * Passes the ItemsResult<NewsItem> transformer set, not the PushHistoryResult one, to the view
 * base presenter.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class PushHistoryViewBasePresenterInjector {
  public static void injectTransformers(PushHistoryViewBasePresenter instance,
      Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
