package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Works on ItemsResult<NewsItem> rather than PushHistoryResult, so it takes the update transformer
 * set.
 */
public class PushHistoryViewBasePresenter extends Tracker {

    public PushHistoryViewBasePresenter(PushHistoryInteractor interactor, Scheduler io_scheduler, Scheduler main_scheduler) {
        super(interactor, io_scheduler, main_scheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
        // Pure delegation. Transformers are injected after construction.
        super.setTransformers(transformers);
    }
}
