/*
 * Passes a set of ItemsResult transformers to a PopularRefreshPresenterImpl.
 * PopularRefreshPresenterFactory calls it right after building the instance.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformerPresenterInjector {
    public static void injectTransformers(
            PopularRefreshPresenterImpl instance,
            Set<ObservableTransformer<ItemsResult<NewsItem>, ItemsResult<NewsItem>>> transformers) {
        instance.setTransformers(transformers);
    }
}
