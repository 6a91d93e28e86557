/*
 * Sends a thumb-down through the repository. For each result carrying a doc, it clamps the count,
 * reports the doc to every stacked handler with action code 2, and stores the like state under the
 * request doc's id.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

/**
 * 文章点被踩
 */
public class ThumbDownAction extends LifecycleUseCase<DocRequest, ActionResult> {
    private ActionRepository repository;

    public ThumbDownAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
        repository = ActionRepository.getInstance();
    }

    @Override
    public Observable<ActionResult> buildObservable(final DocRequest request) {
        final CardListManager[] handlers = HandlerStack.getInstance().getHandlers(HandlerStack.defaultStackDepth);
        return repository.thumbDown(request).doOnNext(new Consumer<ActionResult>() {
            @Override
            public void accept(ActionResult actionResult) throws Exception {
                if (actionResult.doc != null) {
                    // Clamped before handlers see it, so a count of -1 is shown as 0.
                    if (actionResult.doc.thumbDownCount < 0) {
                        actionResult.doc.thumbDownCount = 0;
                    }
                    for (CardListManager listManager : handlers) {
                        listManager.onDocAction(actionResult.doc, 2);
                    }
                    // The state follows the result, not the request: isThumbDown true stores
                    // THUMB_DOWN, and false stores NO_THUMB.
                    if (actionResult.doc.isThumbDown) {
                        ActionParams.updateLikeState(request.doc.docId, ActionParams.LikeState.THUMB_DOWN);
                    } else {
                        ActionParams.updateLikeState(request.doc.docId, ActionParams.LikeState.NO_THUMB);
                    }
                }
            }
        });
    }
}
