/*
 * Builds the transformer sets that the component graphs plug into their three presenters, all from
 * one TransformerFactory created per module instance. pageTransformers and channelTransformers
 * return the registry's update and retry sets unchanged. baseTransformers starts from the prefetch
 * set and adds three transformers, two of them shaped by the Document's sourceType.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class TransformerModule4 {
    /**
     * Created once per module instance, so every set the module returns comes from the same
     * registry.
     */
    private TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, SearchResultState> transformerRegistry;

    public TransformerModule4() {
        transformerRegistry = new TransformerFactory<>();
    }

    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> pageTransformers() {
        return transformerRegistry.createUpdateTransformers();
    }

    public Set<ObservableTransformer<SearchResultState, SearchResultState>> baseTransformers(Document document) {
        // The add calls below need this set to be modifiable. An unmodifiable set would throw
        // UnsupportedOperationException at the first add.
        Set<ObservableTransformer<SearchResultState, SearchResultState>> result = transformerRegistry.createPrefetchTransformers();
        result.add(createSourceTransformer(document));
        result.add(createTracer());
        // Both the source and pagination transformers read channelData.sourceType, so a null
        // Document throws NullPointerException. The graphs prevent this through
        // ChannelDataFactory2's null check.
        result.add(createPaginationTransformer(document));
        return result;
    }

    public Set<ObservableTransformer<SearchResultState, SearchResultState>> channelTransformers(Document document) {
        return transformerRegistry.createRetryTransformers();
    }

    private ObservableTransformer<SearchResultState, SearchResultState> createTracer() {
        return new ErrorMessageTransformer2<SearchResultState>();
    }

    private ObservableTransformer<SearchResultState, SearchResultState> createPaginationTransformer(Document channelData) {
        // Passes the Document's sourceType straight to the transformer's constructor.
        return new ProgressMessageTransformer<SearchResultState>(channelData.sourceType);
    }

    private ObservableTransformer<SearchResultState, SearchResultState> createSourceTransformer(Document channelData) {
        // Only sourceType equal to 4 gets ErrorMessageTransformer3. Every other value, 0 included,
        // gets ErrorHintTransformer.
        if (channelData.sourceType == 4) {
            return new ErrorMessageTransformer3();
        } else {
            return new ErrorHintTransformer();
        }
    }
}
