/*
 * Provides the parts of the TestOppoList screen: the fragment's Context, a CardInfo2 loading
 * placeholder, the read-cache transformer set, a search loader and a request loader over
 * TestOppoCardDataSource, and the RefreshPresenter combining the card store with both loaders. All
 * transformer sets come from one TransformerFactory per module. Unlike TestNewsListModule, this
 * module adds no FeedListTransformer anywhere.
 */
package unnamed;

import android.content.Context;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class TestOppoListModule {
    private Context context;

    public TestOppoListModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CardInfo2 provideEnvironment() {
        return CardInfo2.createLoadingPlaceholder();
    }

    public RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> providePresenter(
            TransformingCardStore configProvider,
            TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> presenterProvider,
            TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> loadPresenterProvider) {
        // Builds a new RefreshPresenter per call, with null as its last constructor argument.
        return new RefreshPresenter<>(configProvider, presenterProvider, loadPresenterProvider, null);
    }

    /**
     * One TransformerFactory per module, shared by provideTransformers and both loader methods.
     */
    TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, ItemResponse<NewsItem>> transformers = new TransformerFactory<>();

    public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> provideTransformers() {
        // Returns the factory's set as is, without adding to it.
        return transformers.createReadCacheTransformers();
    }

    public TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideListPresenter(
            TestOppoCardDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> presenter = new
                TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>(dataSource, ioScheduler, uiScheduler);
        // The search loader gets the prefetch transformers; the request loader below gets the
        // retry transformers instead.
        presenter.setTransformers(transformers.createPrefetchTransformers());
        return presenter;
    }

    public TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideLoadPresenter(
            TestOppoCardDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> presenter = new
                TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>>(dataSource, ioScheduler, uiScheduler);
        presenter.setTransformers(transformers.createRetryTransformers());
        return presenter;
    }
}
