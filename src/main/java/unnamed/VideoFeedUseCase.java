/*
 * Card fetcher over FeedUseCase. Its ItemsResult transformer set is installed after construction
 * by VideoFeedUseCaseInjector through this public setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class VideoFeedUseCase extends CardFetcher {

    public VideoFeedUseCase(FeedUseCase feedUseCase, Scheduler ioScheduler, Scheduler dispatcher) {
        super(feedUseCase, ioScheduler, dispatcher);
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> set) {
        super.setTransformers(set);
    }
}
