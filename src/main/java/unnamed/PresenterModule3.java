/*
 * Builds the parts of the test ad list's presentation: the context, a placeholder card config,
 * transformer sets, and the two loaders over AdTestDataSource that a RefreshPresenter combines.
 * The provider classes call these methods, and createRefreshPresenter expects the loader types
 * that createListPresenter and createLoadMorePresenter return. Every transformer set comes from
 * the one transformerHolder owned by this module instance.
 */
package unnamed;

import android.content.Context;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class PresenterModule3 {
    /**
     * Shared by getTransformers, createListPresenter and createLoadMorePresenter, each of which
     * asks it for a different transformer set.
     */
    TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, ItemResponse<NewsItem>> transformerHolder = new TransformerFactory<>();
    /**
     * Stored as given; ContextProvider throws later if it is null.
     */
    private Context context;

    public PresenterModule3(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CardInfo2 getRefreshConfig() {
        // This value is what DataConfigProvider supplies as the refresh config.
        return CardInfo2.createLoadingPlaceholder();
    }


    public RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> createRefreshPresenter(TransformingCardStore cardStore,
                                                                                              TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> listPresenter,
                                                                                              TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> loadMorePresenter) {
        // Combines the card store with the initial-load and load-more loaders; the last
        // constructor argument is passed as null.
        return new RefreshPresenter<>(cardStore, listPresenter, loadMorePresenter, null);
    }

    public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> getTransformers() {
        // Read-cache transformers for PagedItemList streams, supplied through
        // TransformerSetProvider.
        return transformerHolder.createReadCacheTransformers();
    }

    public TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> createListPresenter(AdTestDataSource itemFetcher,
                                                                                                         Scheduler scheduler,
                                                                                                         Scheduler cacheScheduler) {
        TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> adTestDataSourceTransformedSearchLoader = new TransformedSearchLoader<>(itemFetcher, scheduler, cacheScheduler);
        // The search loader gets the prefetch transformer set before it is returned, so callers
        // never receive it without them.
        adTestDataSourceTransformedSearchLoader.setTransformers(transformerHolder.createPrefetchTransformers());
        return adTestDataSourceTransformedSearchLoader;
    }

    public TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> createLoadMorePresenter(AdTestDataSource responseSource,
                                                                                                                Scheduler scheduler,
                                                                                                                Scheduler cacheScheduler) {
        TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> adTestDataSourceTransformedRequestLoader = new TransformedRequestLoader<>(responseSource, scheduler, cacheScheduler);
        // The load-more loader gets the retry transformer set instead.
        adTestDataSourceTransformedRequestLoader.setTransformers(transformerHolder.createRetryTransformers());
        return adTestDataSourceTransformedRequestLoader;
    }

}
