package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Supplies the transformer sets of the reading history loader and repository, both drawn on one
 * registry; an empty history becomes an error, so the page shows its empty view.
 */
public class ReadingHistoryTransformers {
    private TransformerFactory<ItemResponse<NewsItem>, ItemResponse<NewsItem>, ItemResponse<NewsItem>> transformerRegistry
            = new TransformerFactory<>();

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> getFirstTransformers() {
        return transformerRegistry.createRefreshTransformers();
    }

    public Set<ObservableTransformer<ItemResponse<NewsItem>, ItemResponse<NewsItem>>> getSecondTransformers() {
        return transformerRegistry.createUpdateTransformers();
    }
}
