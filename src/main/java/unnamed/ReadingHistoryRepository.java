package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Loads the reading history again, or further pages of it, from its source, through the given
 * transformers.
 */
public class ReadingHistoryRepository extends TransformedRequestLoader<FeedItem, SearchRequest2, ItemResponse<FeedItem>> {

    public ReadingHistoryRepository(ResponseSource<FeedItem, SearchRequest2, ItemResponse<FeedItem>> source,
                                    Scheduler subscribeScheduler, Scheduler observeScheduler,
                                    Set<ObservableTransformer<ItemResponse<FeedItem>, ItemResponse<FeedItem>>> transformers) {
        super(source, subscribeScheduler, observeScheduler);
        setTransformers(transformers);
    }
}
