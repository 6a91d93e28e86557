/*
 * Builds a NewsRelatedContract.Presenter from NewsRelatedModule plus five providers: three loaders
 * and the refresh and reset state actions. get() and the instance createPresenter() go to the
 * static Provider overload, which resolves every provider in turn. providePresenter then calls the
 * module and rejects a null result. Nothing is cached here, so each get() yields a new presenter.
 * Whether the loaders inside it are shared depends on what the providers return.
 */
package unnamed;

import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsRelatedPresenterFactory implements Factory<NewsRelatedContract.Presenter> {
    /**
     * Module whose providePresenter builds the presenter from the resolved parts.
     */
    private final NewsRelatedModule module;
    /**
     * Supplies the loader that goes first in the module's providePresenter call.
     */
    private final Provider<TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> searchLoaderProvider;
    /**
     * Supplies the loader that goes second in the module's providePresenter call.
     */
    private final Provider<TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> requestLoaderProvider;
    /**
     * Supplies the loader that goes third in the module's providePresenter call.
     */
    private final Provider<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> responseLoaderProvider;
    /**
     * Supplies the RefreshStateAction; resolved fourth in createPresenter.
     */
    private final Provider<RefreshStateAction> refreshActionProvider;
    /**
     * Supplies the ResetStateAction; resolved last in createPresenter.
     */
    private final Provider<ResetStateAction> resetActionProvider;

    @Override
    public NewsRelatedContract.Presenter get() {
        return createPresenter();
    }

    public NewsRelatedPresenterFactory(NewsRelatedModule module,
                                       Provider<TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> searchLoaderProvider,
                                       Provider<TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> requestLoaderProvider,
                                       Provider<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> responseLoaderProvider,
                                       Provider<RefreshStateAction> refreshActionProvider,
                                       Provider<ResetStateAction> resetActionProvider) {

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
                                                                Provider<TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> searchLoaderProvider,
                                                                Provider<TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> requestLoaderProvider,
                                                                Provider<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> responseLoaderProvider,
                                                                Provider<RefreshStateAction> refreshActionProvider,
                                                                Provider<ResetStateAction> resetActionProvider) {
        // Provider.get() calls run left to right, so the search loader is resolved first and the
        // reset action last.
        return providePresenter(module, searchLoaderProvider.get(), requestLoaderProvider.get(), responseLoaderProvider.get(), refreshActionProvider.get(), resetActionProvider.get());
    }

    /**
     * Only stores the module and providers; nothing is resolved until get() runs.
     */
    public static NewsRelatedPresenterFactory create(NewsRelatedModule module,
                                                     Provider<TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> searchLoaderProvider,
                                                     Provider<TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> requestLoaderProvider,
                                                     Provider<TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>>> responseLoaderProvider,
                                                     Provider<RefreshStateAction> refreshActionProvider,
                                                     Provider<ResetStateAction> resetActionProvider) {
        return new NewsRelatedPresenterFactory(module, searchLoaderProvider, requestLoaderProvider, responseLoaderProvider, refreshActionProvider, resetActionProvider);
    }

    public static NewsRelatedContract.Presenter providePresenter(NewsRelatedModule module,
                                                                 TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> searchLoader,
                                                                 TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> requestLoader,
                                                                 TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> responseLoader,
                                                                 RefreshStateAction refreshAction,
                                                                 ResetStateAction resetAction) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so get() never returns null.
        return Preconditions.checkNotNull(module.providePresenter(searchLoader, requestLoader, responseLoader, refreshAction, resetAction),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
