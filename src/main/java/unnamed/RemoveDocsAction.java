/*
 * Asks the repository to remove docs by id. When the result reports success, it removes the same
 * ids from the current handler, which is captured at build time.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除文章
 */
public class RemoveDocsAction extends LifecycleUseCase<RemoveDocsAction.RemoveDocsParams, RemoveDocsAction.RemoveDocsResult> {
    private ActionRepository repository = ActionRepository.getInstance();

    public RemoveDocsAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<RemoveDocsResult> buildObservable(final RemoveDocsParams request) {
        final CardListManager handler = HandlerStack.getInstance().currentHandler();
        return repository.removeDocs(request).doOnNext(new Consumer<RemoveDocsResult>() {
            @Override
            public void accept(RemoveDocsResult removeDocsResult) throws Exception {
                // Only successful results carry ids; failed() leaves ids null, so this check must
                // come before any read of them.
                if (removeDocsResult.success) {
                    handler.removeDocs(removeDocsResult.ids);
                }
            }
        });
    }

    public static final class RemoveDocsParams {
        public List<String> ids;

        private RemoveDocsParams() {
        }

        public static RemoveDocsParams of(List<String> ids) {
            RemoveDocsParams params = new RemoveDocsParams();
            // Copies the ids into a new list, so later changes to the caller's list do not reach
            // the request; a null list throws from addAll.
            params.ids = new ArrayList<>();
            params.ids.addAll(ids);
            return params;
        }
    }

    public static final class RemoveDocsResult {
        public boolean success;
        public List<String> ids;

        private RemoveDocsResult() {
        }

        /**
         * Also copies the ids and marks success; failed() below is the only way to get success
         * false.
         */
        public static RemoveDocsResult of(List<String> ids) {
            RemoveDocsResult result = new RemoveDocsResult();
            result.ids = new ArrayList<>();
            result.ids.addAll(ids);
            result.success = true;
            return result;
        }

        public static RemoveDocsResult failed() {
            RemoveDocsResult result = new RemoveDocsResult();
            result.success = false;
            return result;
        }
    }
}
