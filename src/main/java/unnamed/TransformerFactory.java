/*
 * Builds the transformer sets applied to refresh, update, cache-read, prefetch and retry
 * responses. Each method returns a new, mutable LinkedHashSet holding one new
 * ItemFilterTransformer, and the set keeps insertion order. Because the filter's counters are
 * static, the transformers from all five sets share that state.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The three type parameters only fix the response type of each set; the refresh, prefetch and
 * retry sets all use RefreshResponse.
 */
public class TransformerFactory<
        UpdateResponse extends ItemList<NewsItem>,
        ReadCacheResponse extends ItemList<NewsItem>,
        RefreshResponse extends ItemList<NewsItem>> {

    public Set<ObservableTransformer<RefreshResponse, RefreshResponse>> createRefreshTransformers() {
        LinkedHashSet<ObservableTransformer<RefreshResponse, RefreshResponse>> set = new LinkedHashSet<>();
        set.add(new ItemFilterTransformer<RefreshResponse>());
        return set;
    }

    public Set<ObservableTransformer<UpdateResponse, UpdateResponse>> createUpdateTransformers() {
        Set<ObservableTransformer<UpdateResponse, UpdateResponse>> set = new LinkedHashSet<>();
        set.add(new ItemFilterTransformer<UpdateResponse>());
        return set;
    }

    public Set<ObservableTransformer<ReadCacheResponse, ReadCacheResponse>> createReadCacheTransformers() {
        Set<ObservableTransformer<ReadCacheResponse, ReadCacheResponse>> set = new LinkedHashSet<>();
        set.add(new ItemFilterTransformer<ReadCacheResponse>());
        return set;
    }

    public Set<ObservableTransformer<RefreshResponse, RefreshResponse>> createPrefetchTransformers() {
        Set<ObservableTransformer<RefreshResponse, RefreshResponse>> set = new LinkedHashSet<>();
        set.add(new ItemFilterTransformer<RefreshResponse>());
        return set;
    }

    public Set<ObservableTransformer<RefreshResponse, RefreshResponse>> createRetryTransformers() {
        Set<ObservableTransformer<RefreshResponse, RefreshResponse>> set = new LinkedHashSet<>();
        set.add(new ItemFilterTransformer<RefreshResponse>());
        return set;
    }
}
