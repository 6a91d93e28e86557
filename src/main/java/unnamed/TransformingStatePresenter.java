/*
 * Passes a JokeListPresenter and two schedulers to CardFetcher. Unlike the two other wrappers, its
 * transformer set works on ItemsResult rather than ItemResponse.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class TransformingStatePresenter
        extends CardFetcher {

    public TransformingStatePresenter(JokeListPresenter presenter,
            Scheduler uiScheduler,
            Scheduler ioScheduler) {
        super(presenter, uiScheduler, ioScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformerSet) {
        super.setTransformers(transformerSet);
    }
}
