/*
 * Search-style loader of ItemResponse pages over UGCRepository using the io and main schedulers.
 * It adds only a public setTransformers that forwards to the base class;
 * UGCPagingPresenterInjector calls it after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class UGCPagingPresenter extends TransformedSearchLoader<NewsItem, VerticalPageParams, ItemResponse<NewsItem>> {

    public UGCPagingPresenter(UGCRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformers) {
        super.setTransformers(transformers);
    }
}
