/*
 * Fetcher of ItemsResult data over UGCRepository using the io and main schedulers. It adds only a
 * public setTransformers that forwards to the base class; UGCVerticalPresenterInjector calls it
 * after construction.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class UGCVerticalPresenter extends CardFetcher {

    public UGCVerticalPresenter(UGCRepository repository, Scheduler ioScheduler, Scheduler mainScheduler) {
        super(repository, ioScheduler, mainScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
        super.setTransformers(transformers);
    }
}
