package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Loads the first page of the reading history from its source, through the given transformers.
 */
public class ReadingHistoryLoader extends TransformedSearchLoader<FeedItem, SearchRequest2, ItemResponse<FeedItem>> {

    public ReadingHistoryLoader(ResponseSource<FeedItem, SearchRequest2, ItemResponse<FeedItem>> source,
                                Scheduler subscribeScheduler, Scheduler observeScheduler,
                                Set<ObservableTransformer<ItemResponse<FeedItem>, ItemResponse<FeedItem>>> transformers) {
        super(source, subscribeScheduler, observeScheduler);
        setTransformers(transformers);
    }
}
