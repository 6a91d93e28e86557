package unnamed;

import java.util.List;

/**
 * Channel feed with paging. The first request sends source, fake channel, user avatar and summary.
 * Later pages send only source and summary.
 */
public class FeedWithMoreLoader extends BaseImmersePresenter {

    private BaseRefreshPresenter<NewsItem, CardInfo, FeedResult> loader;
    private BasePresenter2<NewsItem, CardInfo, FeedResult> moreLoader;

    public FeedWithMoreLoader(VineContract.VineListener listener, CardInfo2 channelInfo, String targetDocId, BaseRefreshPresenter<NewsItem, CardInfo, FeedResult> loader, BasePresenter2<NewsItem, CardInfo, FeedResult> moreLoader, int sourceType, ViewStyle2 viewStyle2, DataSource2 dataSource2, Tracker tracker) {
        super(sourceType, viewStyle2, dataSource2, tracker);
        mTargetDocId = targetDocId;
        this.loader = loader;
        this.moreLoader = moreLoader;
        mChannelInfo = channelInfo;
        attachView(listener);
    }

    @Override
    public void attachView(VineContract.VineListener listener) {
        super.attachView(listener);
        if (listener != null) {
            loader.attachView(listener);
            moreLoader.attachView(listener);
        }
    }

    @Override
    public void start() {
        firstLoad = true;

        loader.execute(buildRequest(), new SimpleSubscriber() {
            @Override
            public void onNext(Object response) {
                FeedResult feed = (FeedResult) response;
                onResult(feed);
            }

            @Override
            public void onError(Throwable e) {
                bindItems(null, 0);
            }

            public void onResult(FeedResult response) {
                // hasMore picks the flag: 2 when more remain, 3 when the first page is the last.
                bindItems(response.items, response.hasMore ? 2 : 3);
            }
        });
    }


    @Override
    protected void onDataLoaded(List<NewsItem> items) {
        // Data from the base class is always bound as if more remain.
        bindItems(items, 2);
    }

    private CardInfo buildRequest() {
        CardInfo2 info = mChannelInfo;
        // mChannelInfo and its source are dereferenced unchecked, so both must be non-null. When
        // no channel is found, the source is sent as "".
        Channel channel = ChannelGroupManager.getInstance().findChannel(info.source.fromId);

        return CardInfo.newBuilder()
                .setInfo(info.source)
                .setSource(channel != null ? channel.getFakeChannel() : "").setImage(AppState.getInstance().userAvatar).setSubtitle(info.summary)
                .build();
    }

    @Override
    public void loadMoreFeed() {
        moreLoader.execute(buildMoreRequest(), new SimpleSubscriber() {
            @Override
            public void onNext(Object response) {
                onResult((FeedResult) response);
            }

            @Override
            public void onError(Throwable e) {
                bindItems(null, 0);
            }

            public void onResult(FeedResult response) {
                // A page that ends the feed during paging binds 1, not the 3 used by start.
                bindItems(response.items, response.hasMore ? 2 : 1);
            }
        });
    }

    private CardInfo buildMoreRequest() {
        CardInfo2 info = mChannelInfo;
        return CardInfo.newBuilder().setInfo(info.source).setSubtitle(info.summary).build();
    }

    @Override
    public int getFirstPlayPosition() {
        return 2;
    }

    @Override
    public void reloadFeed() {
        // The target doc id is cleared, so the reload runs without it.
        mTargetDocId = "";
        start();
    }
}
