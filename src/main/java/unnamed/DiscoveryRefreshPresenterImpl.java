/*
 * Wraps a DiscoveryListPresenter as a TransformedSearchLoader over discovery requests and
 * responses, run with a subscribe scheduler and an observe scheduler. Its setTransformers override
 * only forwards to the superclass, and DiscoveryRefreshPresenterImplInjector calls it once the
 * instance exists.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class DiscoveryRefreshPresenterImpl extends TransformedSearchLoader
        <NewsItem, DiscoveryListRequest, DiscoveryListResponse> {
    public DiscoveryRefreshPresenterImpl(DiscoveryListPresenter source, Scheduler subscribeScheduler,
                                         Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> transformers) {
        super.setTransformers(transformers);
    }
}
