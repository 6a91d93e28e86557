package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Presenter that requests the current list of items from the
 * source.
 */
public class ItemStatePresenter2 extends CardFetcher
{
    /**
     * Both schedulers are passed through unchanged, worker thread first, then observer thread.
     */
    public ItemStatePresenter2(ItemSource2 source, Scheduler workerThread, Scheduler observerThread)
    {
        super(source, workerThread, observerThread);
    }

    /**
     * Only delegates. The factory calls it after construction through ItemStatePresenterInjector.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers)
    {
        super.setTransformers(transformers);
    }
}
