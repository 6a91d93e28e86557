package unnamed;

import io.reactivex.Scheduler;

/**
 * Requests the data of a refresh through its ResponseSource (its loadMore path, see
 * TransformedSearchLoader), with the transformers added to it; the refresh presenters of the push
 * news list are built on it.
 */
public class BaseRefreshPresenter<Item, Request extends SearchRequest2, Response extends ItemResponse<Item>>
        extends TransformedSearchLoader<Item, Request, Response> {

    public BaseRefreshPresenter(ResponseSource<Item, Request, Response> source, Scheduler subscribeScheduler,
                                Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
    }
}
