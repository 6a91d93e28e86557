package unnamed;

import io.reactivex.Scheduler;

/**
 * Re-reads a source's current content on each request and passes it through the injected
 * transformers (see TransformedItemLoader).
 */
public class Tracker extends TransformedItemLoader<NewsItem> {

    public Tracker(ContentLoader source, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
    }
}
