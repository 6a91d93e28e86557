/*
 * Page-loading presenter for news items. It passes its source and schedulers to its superclass and
 * hands transformer sets on unchanged.
 */
package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Presenter that requests a page of items from the source.
 */
public class ItemPagePresenter extends TransformedPageLoader<NewsItem>
{
    public ItemPagePresenter(ItemSource2 source, Scheduler workerThread, Scheduler observerThread)
    {
        // ItemPagePresenterFactory passes its subscribe scheduler as workerThread and its observe
        // scheduler as observerThread.
        super(source, workerThread, observerThread);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> transformers)
    {
        super.setTransformers(transformers);
    }
}
