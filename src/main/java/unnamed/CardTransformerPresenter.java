/*
 * Card fetcher built from a SearchDataSource and two schedulers, whose transformer set is supplied
 * from outside after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardTransformerPresenter extends CardFetcher {
  public CardTransformerPresenter(
      SearchDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    super(dataSource, subscribeScheduler, observeScheduler);
  }

  /**
   * Forwards the set unchanged to the superclass.
   */
  @Override
  public void setTransformers(
      Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
    super.setTransformers(transformers);
  }
}
