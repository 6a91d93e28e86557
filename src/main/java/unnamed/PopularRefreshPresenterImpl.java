/*
 * CardFetcher subclass that adds no behavior of its own. It only declares setTransformers as a
 * public override that delegates to super, so that TransformerPresenterInjector can call it after
 * construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class PopularRefreshPresenterImpl extends CardFetcher {

    public PopularRefreshPresenterImpl(ChannelModel model, Scheduler mainScheduler, Scheduler ioScheduler) {
        super(model, mainScheduler, ioScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
        super.setTransformers(transformers);
    }

}
