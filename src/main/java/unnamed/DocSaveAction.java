/*
 * Saves a doc, caches it, records it as the last deleted doc, reports it as deleted to every
 * stacked handler, then emits it. Unlike most actions here, the steps run inside
 * Observable.create, so they happen on each subscription rather than at build time.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

import java.util.Collections;

public class DocSaveAction extends LifecycleUseCase<DocRequest, ActionResult> {

    public DocSaveAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<ActionResult> buildObservable(final DocRequest request) {
        // Handlers are still captured when building, not when subscribing.
        final CardListManager[] handlers = HandlerStack.getInstance().getHandlers(HandlerStack.defaultStackDepth);
        return Observable.create(new ObservableOnSubscribe<ActionResult>() {
            @Override
            public void subscribe(ObservableEmitter<ActionResult> e) throws Exception {
                // A null doc skips every step, and the stream completes with no items.
                if (request.doc != null) {
                    ArticleHelper.saveDoc(request.doc);
                    ActionParams.cacheDocuments(Collections.singletonList(request.doc));
                    HipuApplication.getInstance().mLastDeletedDocId = request.doc.docId;
                    for (CardListManager handler : handlers) {
                        handler.onArticleDeleted(request.doc);
                    }
                    e.onNext(ActionResult.ofDoc(request.doc));
                }
                e.onComplete();
            }
        });
    }
}
