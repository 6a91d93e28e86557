/*
 * Sends a thumb-up through the repository unless the doc is already thumbed down. For each result
 * carrying a doc, it clamps likeCount, reports the doc to every stacked handler with action code
 * 1, and stores the like state.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

/**
 * 文章点赞
 */
public class ThumbUpAction extends LifecycleUseCase<DocRequest, ActionResult> {
    private ActionRepository repository;

    public ThumbUpAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
        repository = ActionRepository.getInstance();
    }

    @Override
    public Observable<ActionResult> buildObservable(final DocRequest request) {
        final CardListManager[] handlers = HandlerStack.getInstance().getHandlers(HandlerStack.defaultStackDepth);
        // An already thumbed-down doc short-circuits to a single result with a null doc, so no
        // request is sent and no handler or state is touched.
        return request.doc.isThumbDown ? Observable.just(ActionResult.ofDoc(null)) :
               repository.thumbUp(request).doOnNext(new Consumer<ActionResult>() {
                   @Override
                   public void accept(ActionResult actionResult) throws Exception {
                       if (actionResult.doc != null) {
                           // A negative likeCount such as -2 becomes 0 before any handler sees it.
                           if (actionResult.doc.likeCount < 0) {
                               actionResult.doc.likeCount = 0;
                           }
                           for (CardListManager listManager : handlers) {
                               listManager.onDocAction(actionResult.doc, 1);
                           }
                           // liked true stores THUMB_UP and false stores NO_THUMB, keyed by the
                           // request doc's id rather than the result's.
                           if (actionResult.doc.liked) {
                               ActionParams.updateLikeState(request.doc.docId, ActionParams.LikeState.THUMB_UP);
                           } else {
                               ActionParams.updateLikeState(request.doc.docId, ActionParams.LikeState.NO_THUMB);
                           }
                       }
                   }
               });
    }
}
