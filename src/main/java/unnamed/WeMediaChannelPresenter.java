/*
 * Loader that connects a WeMediaChannelDataSource to worker and main schedulers through
 * TransformedRequestLoader; setTransformers only forwards to the superclass and is called by
 * WeMediaChannelPresenter_MembersInjector right after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class WeMediaChannelPresenter extends TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> {
    public WeMediaChannelPresenter(WeMediaChannelDataSource dataSource, Scheduler workerScheduler, Scheduler mainScheduler) {
        super(dataSource, workerScheduler, mainScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformer) {
        super.setTransformers(transformer);
    }
}
