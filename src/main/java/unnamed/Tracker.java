package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Re-reads a source's current content on each request and passes it through the injected
 * transformers.
 */
public class Tracker extends LifecycleUseCase<RefreshRequest, DataResult<FeedItem>> {
    private final ContentLoader source;
    private Set<ObservableTransformer<DataResult<FeedItem>, DataResult<FeedItem>>> transformers;

    public Tracker(ContentLoader source, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.source = source;
    }

    public void setTransformers(Set<ObservableTransformer<DataResult<FeedItem>, DataResult<FeedItem>>> transformers) {
        this.transformers = transformers;
    }

    @Override
    public Observable<DataResult<FeedItem>> buildObservable(RefreshRequest request) {
        Observable<DataResult<FeedItem>> result = source.refresh();
        if (transformers != null) {
            for (ObservableTransformer<DataResult<FeedItem>, DataResult<FeedItem>> transformer : transformers) {
                result = result.compose(transformer);
            }
        }
        return result;
    }
}
