/*
 * Paged-list presenter that passes a ChannelModel and two schedulers to TransformedPageLoader,
 * works on PagedItemList<NewsItem> results, and defers its transformer setter to the base.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ListChannelPresenter extends TransformedPageLoader<NewsItem> {

    public ListChannelPresenter(ChannelModel model, Scheduler subScheduler, Scheduler obsScheduler) {
        super(model, subScheduler, obsScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers) {
        super.setTransformers(transformers);
    }
}
