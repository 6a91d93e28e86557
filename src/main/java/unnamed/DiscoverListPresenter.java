/*
 * Builds a search loader over the discover presenter and adds three transformers in a fixed order:
 * supported-item filter, distinct, then error tip handler.
 */
package unnamed;

import io.reactivex.Scheduler;

public class DiscoverListPresenter extends TransformedSearchLoader<NewsItem, TitleParams, ItemsPage> {

    public DiscoverListPresenter(DiscoverPresenter loader, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(loader, subscribeScheduler, observeScheduler);

        addTransformer(new SupportedItemFilter());
        addTransformer(new DistinctTransformer());
        addTransformer(new ErrorTipHandler());
    }

}
