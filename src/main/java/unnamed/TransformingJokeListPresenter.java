/*
 * Passes a JokeListPresenter and two schedulers to TransformedRequestLoader. setTransformers
 * forwards the ItemResponse transformer set to the superclass unchanged.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class TransformingJokeListPresenter
        extends TransformedRequestLoader<NewsItem, SearchRequest, ItemResponse<NewsItem>> {
    public TransformingJokeListPresenter(JokeListPresenter presenter,
            Scheduler uiScheduler,
            Scheduler ioScheduler) {
        super(presenter, uiScheduler, ioScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformerSet) {
        super.setTransformers(transformerSet);
    }
}
