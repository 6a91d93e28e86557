/*
 * Use case that loads further responses for a request through a ResponseSource's loadMore and
 * applies optional transformers. Transformers compose in the set's iteration order; with the
 * LinkedHashSet from addTransformer that is the order they were added.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformedSearchLoader <Item, Request extends SearchRequest2, Response extends ItemResponse<Item>> extends LifecycleUseCase<Request, Response> {

    /**
     * Shared by addTransformer and setTransformers; after setTransformers, addTransformer writes
     * into the caller's set.
     */
    private Set<ObservableTransformer<Response, Response>> transformers;
    private ResponseSource<Item, Request, Response> loader;

    public TransformedSearchLoader(ResponseSource<Item, Request, Response> loader, Scheduler scheduler, Scheduler observeScheduler) {
        super(scheduler, observeScheduler);
        this.loader = loader;
    }

    public void addTransformer(ObservableTransformer<Response, Response> transformer) {
        if (transformers == null) {
            transformers = new LinkedHashSet<>();
        }
        transformers.add(transformer);
    }

    public void setTransformers(Set<ObservableTransformer<Response, Response>> transformers) {
        this.transformers = transformers;
    }

    @Override
    public Observable<Response> buildObservable(Request request) {
        // Each build makes a fresh loadMore call with the given request.
        Observable<Response> source = loader.loadMore(request);
        if (transformers != null && !transformers.isEmpty()) {
            for (ObservableTransformer<Response, Response> t : transformers) {
                source = source.compose(t);
            }
        }
        return source;
    }
}
