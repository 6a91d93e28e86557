/*
 * Same wiring as WeMediaChannelPresenter but on TransformedSearchLoader: the data source and
 * worker and main schedulers go to the superclass, and setTransformers only forwards, called by
 * WeMediaChannelPresenterV2_MembersInjector after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class WeMediaChannelPresenterV2 extends TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> {

    public WeMediaChannelPresenterV2(WeMediaChannelDataSource dataSource, Scheduler workerScheduler, Scheduler mainScheduler) {
        super(dataSource, workerScheduler, mainScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformer) {
        super.setTransformers(transformer);
    }
}
