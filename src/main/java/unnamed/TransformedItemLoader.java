/*
 * Use case that loads item results from an ItemSource3 and runs them through a chain of Observable
 * transformers. Transformers sit in a set, built up one at a time or replaced whole, and
 * buildObservable composes them onto the source's load in set iteration order.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

/** A loader with transformers
 *  support limited to add transformers as well as set transformer
 * */
public class TransformedItemLoader <Item> extends LifecycleUseCase<RefreshRequest, ItemsResult<Item>> {

    /**
     * Null until addTransformer or setTransformers; null and empty both leave the source stream
     * unchanged.
     */
    private Set<ObservableTransformer<ItemsResult<Item>, ItemsResult<Item>>> transformers;
    protected ItemSource3<Item> source;

    public TransformedItemLoader(ItemSource3<Item> source, Scheduler scheduler, Scheduler observeScheduler) {
        super(scheduler, observeScheduler);
        this.source = source;
    }

    /**
     * Makes a LinkedHashSet on first use, so order follows insertion and an equal transformer is
     * kept once.
     */
    public void addTransformer(ObservableTransformer<ItemsResult<Item>, ItemsResult<Item>> transformer) {
        if (transformers == null) {
            transformers = new LinkedHashSet<>();
        }
        transformers.add(transformer);
    }

    public void setTransformers(Set<ObservableTransformer<ItemsResult<Item>, ItemsResult<Item>>> transformers) {
        this.transformers = transformers;
    }

    @Override
    public Observable<ItemsResult<Item>> buildObservable(RefreshRequest refreshRequest) {
        // The refresh request is not passed on; each build calls load() afresh.
        Observable<ItemsResult<Item>> source = this.source.load();
        if (transformers != null && !transformers.isEmpty()) {
            for (ObservableTransformer<ItemsResult<Item>, ItemsResult<Item>> t : transformers) {
                source = source.compose(t);
            }
        }
        return source;
    }
}
