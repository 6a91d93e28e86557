/*
 * Finds the request doc's position in the current handler's list and emits it as the result code.
 * A -1 from the handler means the doc is absent and becomes DocNotFoundException.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FindDocIndexAction extends LifecycleUseCase<DocRequest, ActionResult> {

    public FindDocIndexAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<ActionResult> buildObservable(DocRequest docRequest) {
        int index = HandlerStack.getInstance().currentHandler().findDocIndex(docRequest.doc);
        // Index 0 is a valid hit and is emitted as code 0, the same code a doc-only result
        // carries.
        if (index != -1) {
            return Observable.just(ActionResult.ofCode(index));
        } else {
            return Observable.error(new DocNotFoundException());
        }
    }
}
