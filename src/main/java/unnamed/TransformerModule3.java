/*
 * Builds the discovery list transformer sets from one TransformerFactory shared by all three
 * getters: state, default and common sets, with the default set gaining an error-message
 * transformer.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class TransformerModule3 {
    private TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, DiscoveryListResponse> transformerRegistry
            = new TransformerFactory<>();


    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> getStateTransformers() {
        return transformerRegistry.createUpdateTransformers();
    }

    public Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> getDefaultTransformers() {
        Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> transformers
                = transformerRegistry.createPrefetchTransformers();
        // Adds to the set returned by the registry, so createPrefetchTransformers must return a
        // modifiable set, or add throws UnsupportedOperationException.
        transformers.add(new ErrorMessageTransformer2<DiscoveryListResponse>());
        return transformers;
    }

    public Set<ObservableTransformer<DiscoveryListResponse, DiscoveryListResponse>> getCommonTransformers() {
        return transformerRegistry.createRetryTransformers();
    }

}
