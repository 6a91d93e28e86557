/*
 * Presenter for item responses. It hands its source and schedulers to TransformedSearchLoader and
 * passes transformer sets straight to the superclass.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Presenter that requests item responses from the source.
 */
public class ItemRefreshPresenter extends TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>
{
    public ItemRefreshPresenter(ItemSource2 source, Scheduler workerThread, Scheduler observerThread)
    {
        // Its factory supplies the subscribe scheduler as workerThread and the observe scheduler
        // as observerThread.
        super(source, workerThread, observerThread);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformers)
    {
        super.setTransformers(transformers);
    }
}
