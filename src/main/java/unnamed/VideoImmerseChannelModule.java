package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.video.VideoImmerseChannelPresenter;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

import io.reactivex.Scheduler;

/**
 * Builds the channel variant of the immersive presenter from the launching intent.
 */
public class VideoImmerseChannelModule {

    VideoImmerseContract.VideoImmerseView immerseListener;
    Intent intent;

    public VideoImmerseChannelModule(VideoImmerseContract.VideoImmerseView immerseListener, Intent intent) {
        this.immerseListener = immerseListener;
        this.intent = intent;
    }

    public VideoImmerseContract.Presenter createPresenter(
            BaseRefreshPresenter<FeedItem, ListParams, BaseListResult<FeedItem>> cardPresenter,
            BasePresenter2<FeedItem, ListParams, BaseListResult<FeedItem>> listPresenter,
            ViewStyle2 topicPresenter,
            DataSource2 feedPresenter,
            Tracker detailPresenter) {

        // Missing string extras come back as null.
        String title = intent.getStringExtra("immerse_title");
        String channelId = intent.getStringExtra("from_id");

        FeedItem card = (FeedItem) intent.getSerializableExtra("card");
        // Only a VideoCard2 is tagged with this page source. A null or other card is passed on
        // unchanged.
        if (card instanceof VideoCard2) {
            ((VideoCard2) card).pageSource = "themeTopic";
        }

        // channelId fills both source ids. sourceType defaults to 0, and pushMeta stays null when
        // the extra is absent.
        VideoImmerseContract.Presenter presenter = new VideoImmerseChannelPresenter(immerseListener, card,
                cardPresenter, listPresenter,
                topicPresenter, feedPresenter, detailPresenter,
                title);
        ((VideoImmerseChannelPresenter) presenter).setSource(channelId, channelId, "g181");
        ((VideoImmerseChannelPresenter) presenter).sourceType = intent.getIntExtra("source_type", 0);
        ((VideoImmerseChannelPresenter) presenter).pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        return presenter;
    }

    public BaseRefreshPresenter<FeedItem, ListParams, BaseListResult<FeedItem>> provideCardPresenter(
            ChannelNewsDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        // Card and list presenters each get their own instance over the same data source and
        // schedulers.
        return new BaseRefreshPresenter<>(dataSource, ioScheduler, uiScheduler);
    }

    public BasePresenter2<FeedItem, ListParams, BaseListResult<FeedItem>> provideListPresenter(
            ChannelNewsDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        return new BasePresenter2<>(dataSource, ioScheduler, uiScheduler);
    }

}
