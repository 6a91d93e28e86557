/*
 * Hooks a DiscoveryListPresenter into CardFetcher with a scheduler for subscribing and one for
 * observing; the setTransformers override only forwards to CardFetcher and is what
 * DiscoveryListPresenterImplInjector calls.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class DiscoveryListPresenterImpl extends CardFetcher {
  public DiscoveryListPresenterImpl(DiscoveryListPresenter source, Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    super(source, subscribeScheduler, observeScheduler);
  }

  @Override
  public void setTransformers(
      Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
    super.setTransformers(transformers);
  }
}
