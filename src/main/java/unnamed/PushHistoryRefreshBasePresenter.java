/*
 * Binds BaseRefreshPresenter to NewsItem, PushHistoryRequest and PushHistoryResult with the push
 * history interactor and both schedulers. The setTransformers override only forwards to the
 * parent.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class PushHistoryRefreshBasePresenter extends BaseRefreshPresenter<NewsItem, PushHistoryRequest, PushHistoryResult> {

    public PushHistoryRefreshBasePresenter(PushHistoryInteractor interactor, Scheduler io_scheduler, Scheduler main_scheduler) {
        super(interactor, io_scheduler, main_scheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> transformers) {
        super.setTransformers(transformers);
    }
}
