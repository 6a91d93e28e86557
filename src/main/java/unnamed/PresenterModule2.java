package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.Scheduler;

public class PresenterModule2
{
  public RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> providePresenter(TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> paramTransformedSearchLoader, TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> paramTransformedRequestLoader)
  {
    // Only the two loaders are supplied. The first and last presenter arguments are always null.
    return new RefreshPresenter<>(null, paramTransformedSearchLoader, paramTransformedRequestLoader, null);
  }

  public TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideListModel(NewsListDataSource paramNewsListDataSource, Scheduler paramScheduler1, Scheduler paramScheduler2)
  {
    return new TransformedSearchLoader<>(paramNewsListDataSource, paramScheduler1, paramScheduler2);
  }

  public TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideDetailModel(NewsListDataSource paramNewsListDataSource, Scheduler paramScheduler1, Scheduler paramScheduler2)
  {
    return new TransformedRequestLoader<>(paramNewsListDataSource, paramScheduler1, paramScheduler2);
  }

  /**
   * Each call builds a new data source with its own request factory and caches it under the
   * request's key. This replaces any earlier entry for that key, and the cache keeps only two
   * keys.
   */
  public NewsListDataSource provideModel(ContextualRequest paramContextualRequest, ModelCache paramModelCache)
  {
    ApiRequestFactory localApiRequestFactory = new ApiRequestFactory();
    NewsListDataSource localNewsListDataSource = new NewsListDataSource(localApiRequestFactory);
    paramModelCache.put(paramContextualRequest.name, localNewsListDataSource);
    return localNewsListDataSource;
  }
}
