/*
 * Sends the request through the repository's favoriteAction. For each result carrying a doc, it
 * saves that doc and reports it to every stacked handler with action code 0.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class DocCollectAction extends LifecycleUseCase<DocRequest, ActionResult> {
    private ActionRepository repository;

    public DocCollectAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
        repository = ActionRepository.getInstance();
    }

    @Override
    public Observable<ActionResult> buildObservable(final DocRequest request) {
        // Handlers are captured when the observable is built, so a handler pushed before the
        // result arrives is not notified.
        final CardListManager[] handlers = HandlerStack.getInstance().getHandlers(HandlerStack.defaultStackDepth);
        return repository.favoriteAction(request).doOnNext(new Consumer<ActionResult>() {
            @Override
            public void accept(ActionResult actionResult) throws Exception {
                if (actionResult.doc != null) {
                    ArticleHelper.saveDoc(actionResult.doc);
                    for (CardListManager handler : handlers) {
                        handler.onDocAction(actionResult.doc, 0);
                    }
                }
            }
        });
    }
}
