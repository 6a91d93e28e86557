/*
 * Builds the three transformer sets used by the vertical list presenters, all drawn from one
 * TransformerFactory instance owned by this module.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class TransformerModule5 {
    /**
     * Shared by the three methods below, so one module instance means one registry behind all
     * three sets.
     */
    private TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, ItemResponse<NewsItem>> transformerRegistry =
            new TransformerFactory<>();

    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> listTransformers() {
        return transformerRegistry.createUpdateTransformers();
    }

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> pageTransformers(VerticalData verticalData) {
        // The registry's set must accept additions, since two transformers are added to it; the
        // progress transformer receives the page size, which is 24 for every VerticalData.
        Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> set = transformerRegistry.createPrefetchTransformers();
        set.add(new ErrorMessageTransformer2<>());
        set.add(new ProgressMessageTransformer<>(verticalData.pageSize));
        return set;
    }

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> refreshTransformers() {
        return transformerRegistry.createRetryTransformers();
    }
}
