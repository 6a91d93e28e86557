/*
 * Page loader over FeedUseCase. Its PagedItemList transformer set is installed after construction
 * by ImageFeedUseCaseInjector through this public setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ImageFeedUseCase extends TransformedPageLoader<NewsItem> {

    public ImageFeedUseCase(FeedUseCase feedUseCase, Scheduler ioScheduler, Scheduler dispatcher) {
        super(feedUseCase, ioScheduler, dispatcher);
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> set) {
        super.setTransformers(set);
    }
}
