/*
 * Request loader that turns KeywordParams into SearchResultState from a SearchDataSource on two
 * schedulers. Its transformer set is supplied after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class SearchTransformerPresenter
    extends TransformedRequestLoader<NewsItem, KeywordParams, SearchResultState> {
  public SearchTransformerPresenter(
      SearchDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    super(dataSource, subscribeScheduler, observeScheduler);
  }

  /**
   * Forwards the set unchanged to the superclass.
   */
  @Override
  public void setTransformers(
      Set<ObservableTransformer<SearchResultState, SearchResultState>> transformers) {
    super.setTransformers(transformers);
  }
}
