/*
 * Provides the parts of the news test list: the fragment's Context, a CardInfo2 error placeholder,
 * the transformer set, a search loader and a request loader over TestNewsListDataSource, and the
 * RefreshPresenter that combines the card store with both loaders. All transformer sets come from
 * one TransformerFactory held per module. The loaders and the exposed set each also get a new
 * FeedListTransformer.
 */
package unnamed;

import android.content.Context;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class TestNewsListModule {
    private Context context;

    public TestNewsListModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CardInfo2 provideEnvironment() {
        return CardInfo2.createErrorPlaceholder();
    }

    public RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> providePresenter(
            TransformingCardStore configProvider,
            TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> presenterProvider,
            TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> loadPresenterProvider) {
        // Builds a new RefreshPresenter on every call, passing null as its last argument.
        return new RefreshPresenter<>(configProvider, presenterProvider, loadPresenterProvider, null);
    }

    /**
     * One TransformerFactory per module, shared by provideTransformers and both loader methods.
     */
    TransformerFactory<ItemsResult<NewsItem>, PagedItemList<NewsItem>, ItemResponse<NewsItem>> transformers = new TransformerFactory<>();

    public Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> provideTransformers() {
        Set<ObservableTransformer<PagedItemList<NewsItem>, PagedItemList<NewsItem>>> result = transformers.createReadCacheTransformers();
        // Set.add here requires createReadCacheTransformers to return a mutable set; otherwise
        // this throws UnsupportedOperationException.
        result.add(new FeedListTransformer<>());
        return result;
    }

    public TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideListPresenter(
            TestNewsListDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        TransformedSearchLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> presenter = new
                TransformedSearchLoader<>(dataSource, ioScheduler, uiScheduler);
        // The search loader gets the prefetch set and the request loader below gets the retry set;
        // each then receives its own FeedListTransformer through addTransformer.
        presenter.setTransformers(transformers.createPrefetchTransformers());
        presenter.addTransformer(new FeedListTransformer<>());
        return presenter;
    }

    public TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> provideLoadPresenter(
            TestNewsListDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        TransformedRequestLoader<NewsItem, SearchRequest2, ItemResponse<NewsItem>> presenter = new
                TransformedRequestLoader<>(dataSource, ioScheduler, uiScheduler);
        presenter.setTransformers(transformers.createRetryTransformers());
        presenter.addTransformer(new FeedListTransformer<>());
        return presenter;
    }
}
