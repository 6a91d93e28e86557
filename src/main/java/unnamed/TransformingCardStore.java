/*
 * Pages NewsItem lists from an ItemFetcher2 on the given schedulers, with its transformers
 * supplied after construction through setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class TransformingCardStore extends TransformedPageLoader<NewsItem> {

    public TransformingCardStore(ItemFetcher2<NewsItem> fetcher, Scheduler executionCtx, Scheduler postExeCtx) {
        super(fetcher, executionCtx, postExeCtx);
    }

    /**
     * Delegates straight to the parent implementation.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers) {
        super.setTransformers(transformers);
    }
}
