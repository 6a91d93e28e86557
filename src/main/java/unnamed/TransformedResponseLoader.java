/*
 * Use case that emits a ResponseSource's initial load passed through transformers given as one
 * set. buildObservable does not use its request argument and calls loadInitial, so every execution
 * asks for the same first load.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class TransformedResponseLoader <Item, Request extends SearchRequest2, Response extends ItemResponse<Item>> extends LifecycleUseCase<Request, Response> {

    /**
     * Only setTransformers fills this, so order is the given set's own iteration order.
     */
    private Set<ObservableTransformer<Response, Response>> transformers;
    private ResponseSource<Item, Request, Response> loader;

    public TransformedResponseLoader(ResponseSource<Item, Request, Response> loader, Scheduler scheduler, Scheduler observeScheduler) {
        super(scheduler, observeScheduler);
        this.loader = loader;
    }

    public void setTransformers(Set<ObservableTransformer<Response, Response>> transformers) {
        this.transformers = transformers;
    }

    @Override
    public Observable<Response> buildObservable(Request request) {
        Observable<Response> source = loader.loadInitial();
        // Null or empty returns loadInitial's stream as is.
        if (transformers != null && !transformers.isEmpty()) {
            for (ObservableTransformer<Response, Response> t : transformers) {
                source = source.compose(t);
            }
        }
        return source;
    }
}
