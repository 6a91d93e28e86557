/*
 * Sync loader that gives a WeMediaChannelDataSource and worker and main schedulers to CardFetcher;
 * its transformers act on ItemsResult rather than ItemResponse, and setTransformers only forwards.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class WeMediaChannelSyncPresenter extends CardFetcher {
    public WeMediaChannelSyncPresenter(WeMediaChannelDataSource dataSource, Scheduler workerScheduler, Scheduler mainScheduler) {
        super(dataSource, workerScheduler, mainScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformer) {
        super.setTransformers(transformer);
    }

}
