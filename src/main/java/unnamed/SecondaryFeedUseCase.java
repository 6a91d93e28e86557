/*
 * Search loader over FeedUseCase, typed for FeedRequest and ArticleListResult. Its transformer set
 * is installed after construction by SecondaryFeedUseCaseInjector through the public
 * setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class SecondaryFeedUseCase extends TransformedSearchLoader<NewsItem, FeedRequest, ArticleListResult> {

    public SecondaryFeedUseCase(FeedUseCase feedUseCase, Scheduler ioScheduler, Scheduler dispatcher) {
        super(feedUseCase, ioScheduler, dispatcher);
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ArticleListResult, ArticleListResult>> set) {
        super.setTransformers(set);
    }
}
