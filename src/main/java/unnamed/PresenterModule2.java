/*
 * Module methods that build the data source, the two loaders over a data source, and the
 * RefreshPresenter that combines those loaders.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.Scheduler;

public class PresenterModule2
{
  public RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> providePresenter(TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> searchLoader, TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> requestLoader)
  {
    // The first and last constructor slots are left null; only the two loaders are supplied.
    return new RefreshPresenter<>(null, searchLoader, requestLoader, null);
  }

  public TransformedSearchLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideListModel(NewsListDataSource dataSource, Scheduler scheduler, Scheduler observeScheduler)
  {
    return new TransformedSearchLoader<>(dataSource, scheduler, observeScheduler);
  }

  public TransformedRequestLoader<FeedItem2, ProfileFeedRequest, NewsListResult> provideDetailModel(NewsListDataSource dataSource, Scheduler scheduler, Scheduler observeScheduler)
  {
    return new TransformedRequestLoader<>(dataSource, scheduler, observeScheduler);
  }

  public NewsListDataSource provideModel(ContextualRequest request, ModelCache modelCache)
  {
    ApiRequestFactory requestFactory = new ApiRequestFactory();
    NewsListDataSource dataSource = new NewsListDataSource(requestFactory);
    // ModelCache wraps this in a SubscribedItemsDataSource and keeps only two keys, so a third
    // distinct name evicts the least recently used one, and a repeated name replaces its entry.
    modelCache.put(request.name, dataSource);
    return dataSource;
  }
}
