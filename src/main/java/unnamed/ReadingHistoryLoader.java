package unnamed;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

/**
 * Loads the first page of the reading history from its source, through the given transformers.
 */
public class ReadingHistoryLoader extends TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> {

    public ReadingHistoryLoader(ResponseSource<NewsItem, SearchRequest2, ItemResponse<NewsItem>> source,
                                Scheduler subscribeScheduler, Scheduler observeScheduler,
                                Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> transformers) {
        super(source, subscribeScheduler, observeScheduler);
        setTransformers(transformers);
    }
}
