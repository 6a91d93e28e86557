package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Loads the reading history again, or further pages of it, from its source, through the given
 * transformers.
 */
public class ReadingHistoryRepository extends TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> {

    public ReadingHistoryRepository(ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>> source,
                                    Scheduler subscribeScheduler, Scheduler observeScheduler,
                                    Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformers) {
        super(source, subscribeScheduler, observeScheduler);
        setTransformers(transformers);
    }
}
