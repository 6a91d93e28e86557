/*
 * Use case that fetches paged item lists through an ItemFetcher2 and runs them through optional
 * Observable transformers. buildObservable passes its request to fetch, then composes each stored
 * transformer in turn, so the first one in set order sees the raw page.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

public class TransformedPageLoader <Item> extends LifecycleUseCase<FetchRequest, PagedItemList<Item>> {

    /**
     * Null until set; setTransformers keeps the caller's set itself, so a later addTransformer
     * adds into that very set.
     */
    private Set<ObservableTransformer<PagedItemList<Item>, PagedItemList<Item>>> transformers;
    private ItemFetcher2<Item> loader;
    public TransformedPageLoader(ItemFetcher2<Item> loader, Scheduler scheduler, Scheduler observeScheduler) {
        super(scheduler, observeScheduler);
        this.loader = loader;
    }

    public void addTransformer(ObservableTransformer<PagedItemList<Item>, PagedItemList<Item>> transformer) {
        if (transformers == null) {
            transformers = new LinkedHashSet<>();
        }
        transformers.add(transformer);
    }

    public void setTransformers(Set<ObservableTransformer<PagedItemList<Item>, PagedItemList<Item>>> transformers) {
        this.transformers = transformers;
    }

    @Override
    public Observable<PagedItemList<Item>> buildObservable(FetchRequest fetchRequest) {
        Observable<PagedItemList<Item>> source = loader.fetch(fetchRequest);
        // Null or empty leaves fetch's stream as the result.
        if (transformers != null && !transformers.isEmpty()) {
            for (ObservableTransformer<PagedItemList<Item>, PagedItemList<Item>> t : transformers) {
                source = source.compose(t);
            }
        }
        return source;
    }
}
