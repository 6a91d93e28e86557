package unnamed;

import io.reactivex.Scheduler;

/**
 * Loads a page of items for a request through its ResponseSource, with the transformers added to
 * it; the refresh and immersive screens' presenters are built on it.
 */
public class BaseRefreshPresenter<Item, Request extends SearchRequest2, Response extends ItemResponse<Item>>
        extends TransformedRequestLoader<Item, Request, Response> {

    public BaseRefreshPresenter(ResponseSource<Item, Request, Response> source, Scheduler subscribeScheduler,
                                Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
    }
}
