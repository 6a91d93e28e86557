/*
 * Assembles the news-list pieces: a data source, a search loader and a request loader built on a
 * given data source with the given schedulers, and a RefreshPresenter that combines the two
 * loaders.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.Scheduler;

public class NewsListModule {

    public RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> providePresenter(
            TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> searchLoader,
            TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> requestLoader) {
        // The two loaders fill the second and third constructor arguments; the first and fourth
        // are passed as null.
        return new RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult>(null, searchLoader, requestLoader, null);
    }

    public TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideLoader(NewsListDataSource source,
                                                                                      Scheduler subscribeScheduler,
                                                                                      Scheduler observeScheduler) {
        return new TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult>(source, subscribeScheduler, observeScheduler);
    }

    /**
     * Used by LoadMoreLoaderFactory, which null-checks its return value.
     */
    public TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideLoadMoreLoader(NewsListDataSource source,
                                                                                               Scheduler subscribeScheduler,
                                                                                               Scheduler observeScheduler) {
        return new TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult>(source, subscribeScheduler, observeScheduler);
    }

    /**
     * Each call creates a new data source with a new ApiRequestFactory, so loaders that should
     * share cached items must be given one instance.
     */
    public NewsListDataSource provideDataSource(ContextualRequest request) {
        return new NewsListDataSource(new ApiRequestFactory());
    }
}
