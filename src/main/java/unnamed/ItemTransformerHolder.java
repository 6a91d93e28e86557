/*
 * Feeds the three Dagger transformer-set factories. Data results come from the factory's update
 * set, first-list results from its prefetch set and second-list results from its retry set. The
 * items are news items throughout, wrapped in ItemsResult for data and in ItemResponse for the two
 * lists.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Each holder creates its own TransformerFactory. The three getters only forward one of its sets
 * each, unchanged.
 */
public class ItemTransformerHolder {
    private TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, ItemResponse<NewsItem>> transformers;

    public ItemTransformerHolder() {
        this.transformers = new TransformerFactory<>();
    }

    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> getDataResultTransformers() {
        return transformers.createUpdateTransformers();
    }

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> getFirstListResultTransformers() {
        return transformers.createPrefetchTransformers();
    }

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> getSecondListResultTransformers() {
        return transformers.createRetryTransformers();
    }

}
