/*
 * Request loader over FeedUseCase for ArticleListResult. Its transformer set is installed after
 * construction by PrimaryFeedUseCaseInjector through this public setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class PrimaryFeedUseCase extends TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> {

    public PrimaryFeedUseCase(FeedUseCase fetcher, Scheduler ioScheduler, Scheduler dispatcher) {
        super(fetcher, ioScheduler, dispatcher);
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ArticleListResult, ArticleListResult>> set) {
        super.setTransformers(set);
    }
}
