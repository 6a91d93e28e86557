package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Sends a like of a document, or takes it back: the server's like call switches the document's
 * like on the user's account, and the card has already shown the new state.
 */
public class DocLikeAction extends LifecycleUseCase<DocRequest, ActionResult> {
    private final ActionRepository repository = ActionRepository.getInstance();

    public DocLikeAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<ActionResult> buildObservable(DocRequest request) {
        return repository.thumbUp(request);
    }
}
