/*
 * Builds the transformer sets for news list streams from one TransformerFactory: update
 * transformers for ItemsResult, prefetch transformers plus an error-message transformer for
 * ItemResponse, and retry transformers for ItemResponse.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class TransformerSetModule {
    private TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, ItemResponse<NewsItem>>
            transformers =
            new TransformerFactory<>();

    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> getStateTransformers() {
        return transformers.createUpdateTransformers();
    }

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> getDataTransformers() {

        Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>>
                dataTransformers =
                transformers.createPrefetchTransformers();
        // Adds to the set the factory returned, so that set must accept additions. The extra
        // transformer joins the prefetch ones.
        dataTransformers.add(new ErrorMessageTransformer2<ItemResponse<NewsItem>>());
        return dataTransformers;
    }

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> getErrorTransformers() {
        return transformers.createRetryTransformers();
    }
}
