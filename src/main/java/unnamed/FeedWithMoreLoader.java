/*
 * Loads an immersive video list for a channel in two stages. start runs the search loader with a
 * CardInfo request that includes the channel, the user image and the summary, and loadMoreFeed
 * runs the second loader with a shorter request holding only the source and summary. Both stages
 * hand items to the base presenter's bindItems and choose its second argument from the response's
 * success flag. channelInfo, set in the constructor, must be non-null before either request is
 * built.
 */
package unnamed;

import java.util.List;

public class FeedWithMoreLoader extends BaseImmersePresenter {

    private TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> loader;
    private TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult> moreLoader;

    public FeedWithMoreLoader(VineContract.VineListener listener, CardInfo2 channelInfo, String targetDocId, TransformedSearchLoader<NewsItem, CardInfo, ArticleListResult> loader, TransformedRequestLoader<NewsItem, CardInfo, ArticleListResult> moreLoader, int sourceType, ViewStyle2 viewStyle2, DataSource2 dataSource2, CardFetcher tracker) {
        super(sourceType, viewStyle2, dataSource2, tracker);
        this.targetDocId = targetDocId;
        this.loader = loader;
        this.moreLoader = moreLoader;
        this.channelInfo = channelInfo;
        attachView(listener);
    }

    @Override
    public void attachView(VineContract.VineListener listener) {
        // Both loaders are bound to the listener's lifecycle, so each must already be assigned, as
        // the constructor does before it calls attachView.
        super.attachView(listener);
        if (listener != null) {
            loader.bindLifecycle(listener);
            moreLoader.bindLifecycle(listener);
        }
    }

    @Override
    public void start() {
        firstLoad = true;

        loader.execute(buildRequest(), new SimpleSubscriber() {
            @Override
            public void onNext(Object response) {
                ArticleListResult feed = (ArticleListResult) response;
                onResult(feed);
            }

            @Override
            public void onError(Throwable e) {
                bindItems(null, 0);
            }

            public void onResult(ArticleListResult response) {
                // A successful first load passes 2 and an unsuccessful one 3, while load more uses
                // 2 and 1 and errors pass 0.
                bindItems(response.items, response.success ? 2 : 3);
            }
        });
    }


    @Override
    protected void onDataLoaded(List<NewsItem> items) {
        bindItems(items, 2);
    }

    private CardInfo buildRequest() {
        CardInfo2 info = channelInfo;
        // When no channel matches the source's fromId, the request's source is set to an empty
        // string.
        Channel channel = ChannelGroupManager.getInstance().findChannel(info.source.fromId);

        return CardInfo.newBuilder()
                .setInfo(info.source)
                .setSource(channel != null ? channel.getFakeChannel() : "").setImage(AccountManager.getInstance().getCurrentUser().profileUrl).setSubtitle(info.summary)
                .build();
    }

    @Override
    public void loadMoreFeed() {
        moreLoader.execute(buildMoreRequest(), new SimpleSubscriber() {
            @Override
            public void onNext(Object response) {
                onResult((ArticleListResult) response);
            }

            @Override
            public void onError(Throwable e) {
                bindItems(null, 0);
            }

            public void onResult(ArticleListResult response) {
                bindItems(response.items, response.success ? 2 : 1);
            }
        });
    }

    private CardInfo buildMoreRequest() {
        CardInfo2 info = channelInfo;
        return CardInfo.newBuilder().setInfo(info.source).setSubtitle(info.summary).build();
    }

    @Override
    public int getFirstPlayPosition() {
        return 2;
    }

    @Override
    public void reloadFeed() {
        // Clears targetDocId before restarting, unlike the other loaders, whose reloadFeed only
        // calls start.
        targetDocId = "";
        start();
    }
}
