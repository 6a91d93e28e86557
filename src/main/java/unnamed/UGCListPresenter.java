/*
 * Loader of ItemResponse pages over UGCRepository using the io and main schedulers. It adds only a
 * public setTransformers that forwards to the base class; UGCListPresenterInjector calls it after
 * construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class UGCListPresenter extends TransformedRequestLoader<NewsItem, VerticalPageParams, ItemResponse<NewsItem>> {

    public UGCListPresenter(UGCRepository dataSource, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(dataSource, ioScheduler, mainScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformers) {
        super.setTransformers(transformers);
    }
}
