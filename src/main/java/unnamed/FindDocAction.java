/*
 * Looks up the request's doc in the current handler at build time. It emits the handler's own
 * instance when one is found and fails with DocNotFoundException otherwise, so the stream holds
 * exactly one item or one error.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FindDocAction extends LifecycleUseCase<DocRequest, ActionResult> {

    public FindDocAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<ActionResult> buildObservable(DocRequest docRequest) {
        NewsItem doc = HandlerStack.getInstance().currentHandler().findDoc(docRequest.doc);
        if (doc != null) {
            return Observable.just(ActionResult.ofDoc(doc));
        } else {
            return Observable.error(new DocNotFoundException());
        }
    }
}
