/*
 * Fetches comments for a request, wraps each response as a SearchResult holding the comment list,
 * and reports the request item to the current handler with action code 4.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class DocDetailAction extends LifecycleUseCase<SearchRequest, SearchResult> {
    private ActionRepository repository = ActionRepository.getInstance();

    public DocDetailAction(LifecycleOwner lifecycleOwner, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<SearchResult> buildObservable(final SearchRequest request) {
        // Read at build time and reused in the callback, even if the stack changes before the
        // response arrives.
        final CardListManager handler = HandlerStack.getInstance().currentHandler();
        return repository.fetchComments(request).flatMap(new Function<AddCommentRequest, ObservableSource<SearchResult>>() {
            @Override
            public ObservableSource<SearchResult> apply(AddCommentRequest commentRequest) throws Exception {
                // Each comment response becomes exactly one SearchResult, with a null first
                // argument and an empty third argument.
                return Observable.just(SearchResult.create(null, commentRequest.getComments(), ""));
            }
        }).doOnNext(new Consumer<SearchResult>() {
            @Override
            public void accept(SearchResult searchResult) throws Exception {
                // With no item on the request, the result still passes through and only the
                // handler call is skipped.
                if (request.item != null) {
                    handler.onDocAction(request.item, 4);
                }
            }
        });
    }
}
