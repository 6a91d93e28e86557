/*
 * At build time, reports the request's doc to the current handler with action code 5, then emits a
 * result wrapping that same doc; the repository is not involved.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class DocMarkAction extends LifecycleUseCase<DocRequest, ActionResult> {

    public DocMarkAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<ActionResult> buildObservable(DocRequest docRequest) {
        HandlerStack.getInstance().currentHandler().onDocAction(docRequest.doc, 5);
        return Observable.just(ActionResult.ofDoc(docRequest.doc));
    }
}
