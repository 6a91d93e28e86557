/*
 * The concrete immersive video presenter, driven by three loaders that are bound to the view as
 * LifecycleOwner. start loads the channel's first page through commentRepository. loadMoreFeed and
 * reloadFeed query relatedRepository and feedRepository with FeedRequests built from channelInfo.
 * Every result or error ends in bindItems: a successful result appends footer marker 2, a failed
 * one marker 3, and an error sends null so the view is cleared.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.List;

public class VideoImmersePresenter2 extends BaseImmersePresenter {

    private static final String TAG = VideoImmersePresenter2.class.getSimpleName();

    private TransformedPageLoader<NewsItem> commentRepository;
    private TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> relatedRepository;
    private TransformedSearchLoader<NewsItem, FeedRequest, ArticleListResult> feedRepository;

    public VideoImmersePresenter2(@NonNull VineContract.VineListener view, String docId, CardInfo2 info,
                                 TransformedSearchLoader<NewsItem, FeedRequest, ArticleListResult> feedLoader,
                                 TransformedRequestLoader<NewsItem, FeedRequest, ArticleListResult> relatedLoader,
                                 TransformedPageLoader<NewsItem> commentsLoader,
                                 int sourceType,
                                 RefreshStateAction initFirstLoad,
                                 ResetStateAction loadRelated,
                                 CardFetcher loadMoreData) {
        super(sourceType, initFirstLoad, loadRelated, loadMoreData);
        targetDocId = docId;
        channelInfo = info;
        feedRepository = feedLoader;
        relatedRepository = relatedLoader;
        commentRepository = commentsLoader;

        // Called last because the overridden attachView binds all three loaders, which must
        // already be assigned.
        attachView(view);
    }

    @Override
    protected void onDataLoaded(List<NewsItem> result) {
        // Footer marker 2, which the adapter shows as a plain status row.
        bindItems(result, 2);
    }

    @Override
    public void attachView(VineContract.VineListener view) {
        super.attachView(view);
        // A null view still replaces the weak reference, but no loader is bound.
        if (view != null) {
            feedRepository.bindLifecycle(view);
            relatedRepository.bindLifecycle(view);
            commentRepository.bindLifecycle(view);
        }
    }
    
    @Override
    public void start() {
        // Resetting firstLoad makes the first successful bind choose and report the play position
        // again.
        firstLoad = true;
        commentRepository.execute(buildFeedRequest(), new ChannelObserver<PagedItemList<NewsItem>>() {
            @Override
            public void onError(Throwable e) {
                // Passing null makes bindItems send updateData(null) to the view.
                bindItems(null, 0);
            }

            @Override
            public void onNext(PagedItemList<NewsItem> result) {
                bindItems(result.items, 2);
            }
        });
    }

    private FetchRequest buildFeedRequest() {
        // Built from channelInfo, which the constructor must have received.
        return ChannelRequestFactory.create(ChannelData.fromEntity(channelInfo).build());
    }

    @Override
    public void loadMoreFeed() {
        relatedRepository.execute(buildMoreRequest(), new ChannelObserver<ArticleListResult>() {
            @Override
            public void onError(Throwable e) {
                bindItems(null, 0);
            }

            @Override
            public void onNext(ArticleListResult result) {
                // Marker 2 on success, 3 otherwise. The adapter shows 3 as a no-more footer and 2
                // as a status row.
                int viewType = result.success ? 2 : 3;
                bindItems(result.items, viewType);
            }
        });
    }

    private FeedRequest buildMoreRequest() {
        // Dereferences channelInfo, so it must not be null here.
        return FeedRequest.builder()
                .setChannel(channelInfo.source)
                .setTitle(channelInfo.summary)
                .build();
    }

    @Override
    public void reloadFeed() {
        // Finished upload tasks are removed before the reload. targetDocId is then reset, so the
        // first bind no longer seeks the doc the screen was opened with.
        VideoUploadManager.getInstance().removeFinishedTasks();
        targetDocId = "";
        firstLoad = true;
        feedRepository.execute(buildRefreshRequest(), new ChannelObserver<ArticleListResult>() {
            @Override
            public void onError(Throwable e) {
                bindItems(null, 0);
            }

            @Override
            public void onNext(ArticleListResult result) {
                int viewType = result.success ? 2 : 3;
                bindItems(result.items, viewType);
            }
        });
    }

    private FeedRequest buildRefreshRequest() {
        // Looks up the local channel by the source id. When no channel is found, the source name
        // is set to an empty string.
        Channel channel = ChannelGroupManager.getInstance().findChannel(channelInfo.source.fromId);
        
        String category = channel != null ? channel.getFakeChannel() : "";
        // The user token is carried in the summary field of this request.
        return FeedRequest.builder()
                .setChannel(channelInfo.source)
                .setSourceName(category)
                .setSummary(ClientInfoManager.getInstance().userToken)
                .setTitle(channelInfo.summary)
                .build();
    }

    @Override
    public int getFirstPlayPosition() {
        // Fixed at 0. The actual start index reaches the view through setFirstPlayPosition in
        // bindItems.
        return 0;
    }
}
