package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Each holder creates its own TransformerRegistry. The three getters only forward one of its sets
 * each, unchanged.
 */
public class ItemTransformerHolder {
    private TransformerRegistry<DataResult<FeedItem>, ItemState<FeedItem>, BaseListResult<FeedItem>> transformers;

    public ItemTransformerHolder() {
        this.transformers = new TransformerRegistry<>();
    }

    public Set<ObservableTransformer<DataResult<FeedItem>, DataResult<FeedItem>>> getDataResultTransformers() {
        return transformers.getDataTransformers();
    }

    public Set<ObservableTransformer<BaseListResult<FeedItem>, BaseListResult<FeedItem>>> getFirstListResultTransformers() {
        return transformers.getListTransformers();
    }

    public Set<ObservableTransformer<BaseListResult<FeedItem>, BaseListResult<FeedItem>>> getSecondListResultTransformers() {
        return transformers.getSecondaryListTransformers();
    }

}
