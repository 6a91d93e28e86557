/*
 * Sets a ListChannelPresenter's set of PagedItemList transformers through its public setter after
 * construction, for the Dagger factory.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ListChannelPresenter_MembersInjector {
  public static void injectTransformers(
      ListChannelPresenter instance,
      Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers) {
    instance.setTransformers(transformers);
  }
}
