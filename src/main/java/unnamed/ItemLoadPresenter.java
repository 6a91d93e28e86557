package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Presenter that loads item responses from the source and passes them through its transformers.
 */
public class ItemLoadPresenter extends TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>
{
    /**
     * Both schedulers are passed through unchanged, worker thread first, then observer thread.
     */
    public ItemLoadPresenter(ItemSource2 source, Scheduler workerThread, Scheduler observerThread)
    {
        super(source, workerThread, observerThread);
    }

    /**
     * Only delegates. The factory calls it right after construction through
     * ItemLoadPresenterInjector.
     */
    @Override
    public void setTransformers(Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformers)
    {
        super.setTransformers(transformers);
    }
}
