/*
 * Submits feedback for a doc through the repository. For each result that carries a doc, it saves
 * the doc and reports it as deleted to every handler in the stack, up to the default depth.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class DocLoadAction extends LifecycleUseCase<DocLoadAction.DocLoadParams, ActionResult> {
    private ActionRepository repository = ActionRepository.getInstance();

    public DocLoadAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<ActionResult> buildObservable(DocLoadParams request) {
        // Captured at build time, so handlers added later miss the callback.
        final CardListManager[] handlers = HandlerStack.getInstance().getHandlers(HandlerStack.defaultStackDepth);
        return repository.submitFeedback(request).doOnNext(new Consumer<ActionResult>() {
            @Override
            public void accept(ActionResult actionResult) throws Exception {
                // A result with a null doc is passed on unchanged, with no save and no handler
                // call.
                if (actionResult.doc != null) {
                    ArticleHelper.saveDoc(actionResult.doc);
                    for (CardListManager handler : handlers) {
                        handler.onArticleDeleted(actionResult.doc);
                    }
                }
            }
        });
    }

    /**
     * Parameters for the feedback submission, built only through of, which sets all four fields.
     */
    public static final class DocLoadParams {
        public NewsItem doc;
        public String extra;
        public String tag;
        public String name;

        private DocLoadParams() {
        }

        public static DocLoadParams of(NewsItem doc, String name, String extra, String tag) {
            DocLoadParams params = new DocLoadParams();
            params.doc = doc;
            params.name = name;
            params.extra = extra;
            params.tag = tag;
            return params;
        }
    }
}
