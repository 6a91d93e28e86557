/*
 * Builds three transformer sets from one shared registry. Each set ends with a PushSourceMarker
 * whose flag is true only when settings and its extra are both non-null. The update set works on
 * ItemsResult, while the prefetch and retry sets work on PushHistoryResult. Only the prefetch set
 * also adds a DistinctTransformer.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public class TransformerModule6 {

    /**
     * One registry per module instance, so all three sets come from the same factory object.
     */
    private TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, PushHistoryResult> registry = new TransformerFactory<>();

    public Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> updateTransformers(CardInfo2 settings) {
        Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers = registry.createUpdateTransformers();
        // Worked cases: null settings gives false, settings with a null extra gives false, and
        // settings with a non-null extra gives true.
        transformers.add(new PushSourceMarker<ItemsResult<NewsItem>>(settings != null && settings.extra != null));
        return transformers;
    }

    public Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> prefetchTransformers(CardInfo2 settings) {
        Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> transformers = registry.createPrefetchTransformers();
        // The prefetch set gets the DistinctTransformer in addition to the marker.
        transformers.add(new DistinctTransformer<PushHistoryResult>());
        transformers.add(new PushSourceMarker<PushHistoryResult>(settings != null && settings.extra != null));
        return transformers;
    }

    public Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> retryTransformers(CardInfo2 settings) {
        Set<ObservableTransformer<PushHistoryResult, PushHistoryResult>> transformers = registry.createRetryTransformers();
        transformers.add(new PushSourceMarker<PushHistoryResult>(settings != null && settings.extra != null));
        return transformers;
    }
}
