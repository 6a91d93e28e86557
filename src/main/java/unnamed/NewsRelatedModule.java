/*
 * Holds the view and news item for one related-news screen and builds that screen's presenter and
 * its three loaders. The three loader methods take the same data source and two schedulers.
 * providePresenter joins the stored view and item with the loaders and the two state actions.
 * Every provide method creates a new object on each call.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.newsmain.NewsRelatedPresenter;

import io.reactivex.Scheduler;

public class NewsRelatedModule {
    private NewsRelatedContract.View2 view;
    private NewsItem item;

    public NewsRelatedModule(@NonNull NewsRelatedContract.View2 view, @NonNull NewsItem item) {
        this.view = view;
        this.item = item;
    }

    public NewsRelatedContract.Presenter providePresenter(TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> fetchPresenter, TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> loadPresenter, TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> refreshPresenter, RefreshStateAction refreshAction, ResetStateAction resetAction) {
        // Argument order matters: view, item, then the search, request and response loaders, then
        // the refresh and reset actions.
        return new NewsRelatedPresenter(this.view, this.item, fetchPresenter, loadPresenter, refreshPresenter, refreshAction, resetAction);
    }

    public TransformedSearchLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> provideFetchPresenter(RelatedNewsDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        // Scheduler order is kept as given; the same order holds for the other two loaders.
        return new TransformedSearchLoader<>(dataSource, subscribeScheduler, observeScheduler);
    }

    public TransformedRequestLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> provideLoadPresenter(RelatedNewsDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        return new TransformedRequestLoader<>(dataSource, subscribeScheduler, observeScheduler);
    }

    public TransformedResponseLoader<NewsItem, FeedHeader, ItemResponse<NewsItem>> provideRefreshPresenter(RelatedNewsDataSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        return new TransformedResponseLoader<>(dataSource, subscribeScheduler, observeScheduler);
    }
}
