/*
 * Builds the presenter and loaders for the channel variant of the immersive video screen, using
 * the launching Intent and the immerse view it was constructed with. createPresenter reads the
 * title, channel id, starting card, source type and push info from Intent extras and sets them on
 * a new VideoImmerseChannelPresenter. The two provide methods each construct a new loader over the
 * given data source and schedulers. The factories in this package call these methods on every get,
 * so each request yields a new object.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.video.VideoImmerseChannelPresenter;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

import io.reactivex.Scheduler;

public class VideoImmerseChannelModule {

    VideoImmerseContract.VideoImmerseView immerseListener;
    Intent intent;

    public VideoImmerseChannelModule(VideoImmerseContract.VideoImmerseView immerseListener, Intent intent) {
        this.immerseListener = immerseListener;
        this.intent = intent;
    }

    public VideoImmerseContract.Presenter createPresenter(
            TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>> cardPresenter,
            TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>> listPresenter,
            RefreshStateAction topicPresenter,
            ResetStateAction feedPresenter,
            CardFetcher detailPresenter) {

        String title = intent.getStringExtra("immerse_title");
        String channelId = intent.getStringExtra("from_id");

        NewsItem card = (NewsItem) intent.getSerializableExtra("card");
        // Only a VideoCard2 starting card is tagged with pageSource "themeTopic". A missing extra
        // leaves card null, and it is passed to the presenter as is.
        if (card instanceof VideoCard2) {
            ((VideoCard2) card).pageSource = "themeTopic";
        }

        // The channel id is passed as both of the first two setChannel arguments. source_type
        // defaults to 0 when the Intent lacks it.
        VideoImmerseContract.Presenter presenter = new VideoImmerseChannelPresenter(immerseListener, card,
                cardPresenter, listPresenter,
                topicPresenter, feedPresenter, detailPresenter,
                title);
        ((VideoImmerseChannelPresenter) presenter).setChannel(channelId, channelId, "g181");
        ((VideoImmerseChannelPresenter) presenter).sourceType = intent.getIntExtra("source_type", 0);
        ((VideoImmerseChannelPresenter) presenter).pushInfo = (PushMeta) intent.getSerializableExtra("push_meta");
        return presenter;
    }

    public TransformedSearchLoader<NewsItem, ListParams, ItemResponse<NewsItem>> provideCardPresenter(
            ChannelNewsDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        return new TransformedSearchLoader<>(dataSource, ioScheduler, uiScheduler);
    }

    public TransformedRequestLoader<NewsItem, ListParams, ItemResponse<NewsItem>> provideListPresenter(
            ChannelNewsDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        return new TransformedRequestLoader<>(dataSource, ioScheduler, uiScheduler);
    }

}
