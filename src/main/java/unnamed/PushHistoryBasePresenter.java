/*
 * Binds TransformedRequestLoader to NewsItem, PushHistoryRequest and PushHistoryResult and passes
 * the interactor and both schedulers up. The setTransformers override only forwards to the parent.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class PushHistoryBasePresenter extends TransformedRequestLoader<NewsItem, PushHistoryRequest, PushHistoryResult> {

    public PushHistoryBasePresenter(PushHistoryInteractor interactor, Scheduler io_scheduler, Scheduler main_scheduler) {
        super(interactor, io_scheduler, main_scheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> transformers) {
        super.setTransformers(transformers);
    }
}
