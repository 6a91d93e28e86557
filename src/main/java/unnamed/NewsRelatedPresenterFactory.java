package unnamed;

import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import dagger.internal.Preconditions;

/**
 * Builds the related-news presenter from the module and five providers.
 */
public final class NewsRelatedPresenterFactory implements eub<NewsRelatedContract.Presenter> {
    private final NewsRelatedModule module;
    private final eui<TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> searchLoaderProvider;
    private final eui<TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> requestLoaderProvider;
    private final eui<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> responseLoaderProvider;
    private final eui<RefreshStateAction> refreshActionProvider;
    private final eui<ResetStateAction> resetActionProvider;

    @Override
    public Object d() {
        return createPresenter();
    }

    public NewsRelatedPresenterFactory(NewsRelatedModule module,
                                       eui<TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> searchLoaderProvider,
                                       eui<TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> requestLoaderProvider,
                                       eui<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> responseLoaderProvider,
                                       eui<RefreshStateAction> refreshActionProvider,
                                       eui<ResetStateAction> resetActionProvider) {

        this.module = module;
        this.searchLoaderProvider = searchLoaderProvider;
        this.requestLoaderProvider = requestLoaderProvider;
        this.responseLoaderProvider = responseLoaderProvider;
        this.refreshActionProvider = refreshActionProvider;
        this.resetActionProvider = resetActionProvider;
    }

    public NewsRelatedContract.Presenter createPresenter() {
        return createPresenter(module, searchLoaderProvider, requestLoaderProvider, responseLoaderProvider, refreshActionProvider, resetActionProvider);
    }

    public static NewsRelatedContract.Presenter createPresenter(NewsRelatedModule module,
                                                                eui<TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> searchLoaderProvider,
                                                                eui<TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> requestLoaderProvider,
                                                                eui<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> responseLoaderProvider,
                                                                eui<RefreshStateAction> refreshActionProvider,
                                                                eui<ResetStateAction> resetActionProvider) {
        // Providers are queried left to right, once each per presenter.
        return providePresenter(module, searchLoaderProvider.d(), requestLoaderProvider.d(), responseLoaderProvider.d(), refreshActionProvider.d(), resetActionProvider.d());
    }

    /**
     * Only stores the module and providers. Nothing is built until createPresenter or d is called.
     */
    public static NewsRelatedPresenterFactory create(NewsRelatedModule module,
                                                     eui<TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> searchLoaderProvider,
                                                     eui<TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> requestLoaderProvider,
                                                     eui<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> responseLoaderProvider,
                                                     eui<RefreshStateAction> refreshActionProvider,
                                                     eui<ResetStateAction> resetActionProvider) {
        return new NewsRelatedPresenterFactory(module, searchLoaderProvider, requestLoaderProvider, responseLoaderProvider, refreshActionProvider, resetActionProvider);
    }

    public static NewsRelatedContract.Presenter providePresenter(NewsRelatedModule module,
                                                                 TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> searchLoader,
                                                                 TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> requestLoader,
                                                                 TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> responseLoader,
                                                                 RefreshStateAction refreshAction,
                                                                 ResetStateAction resetAction) {
        // The message states that the module method is not expected to return null here.
        return Preconditions.checkNotNull(module.providePresenter(searchLoader, requestLoader, responseLoader, refreshAction, resetAction),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
