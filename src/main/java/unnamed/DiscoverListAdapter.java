/*
 * Builds a TransformedPageLoader over the discover presenter with one SupportedItemFilter
 * transformer added at construction.
 */
package unnamed;

import io.reactivex.Scheduler;

public class DiscoverListAdapter extends TransformedPageLoader<NewsItem> {

    public DiscoverListAdapter(DiscoverPresenter presenter, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(presenter, subscribeScheduler, observeScheduler);
        addTransformer(new SupportedItemFilter());
    }

}
