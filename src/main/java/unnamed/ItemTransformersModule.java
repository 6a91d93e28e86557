package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provides the sets of transformers that are applied to the item request observables
 * before the response is returned to the listener.
 */
public class ItemTransformersModule
{

    /**
     * One registry supplies all four transformer sets.
     */
    private TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, ItemResponse<NewsItem>>
            transformerRegistry = new TransformerFactory<>();

    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> getStateTransformers()
    {
        // The state presenter uses the registry's update transformers.
        return transformerRegistry.createUpdateTransformers();
    }

    public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> getPageTransformers()
    {
        // The page presenter uses the registry's read-cache transformers.
        return transformerRegistry.createReadCacheTransformers();
    }

    /**
     * Adds the error and progress message transformers to the base set.
     *
     * @return A set of transformers that takes a response, modifies it, and returns it to the listener.
     */
    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> getLoadTransformersWithDefaults()
    {
        Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> set =
                transformerRegistry.createPrefetchTransformers();
        // The registry's set must support add, or this throws UnsupportedOperationException.
        set.add(new ErrorMessageTransformer2<ItemResponse<NewsItem>>());
        set.add(new ProgressMessageTransformer<ItemResponse<NewsItem>>(14));
        return set;
    }

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> getRefreshTransformers()
    {
        // Unlike the load set, refresh gets no error or progress message transformers.
        return transformerRegistry.createRetryTransformers();
    }
}
