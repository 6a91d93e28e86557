/*
 * Builds the presenter and its helpers for the immersive video screen, choosing one of two
 * presenters from the Intent. When immerse_data_source is 1, it builds a
 * VideoImmerseTopicPresenter seeded with a cover list, a full list and a start position from the
 * Intent. Any other value gives a VideoImmersePresenter started from one card; a missing extra
 * reads as 0, so it takes this path. Both presenters get the immerse view, the five helpers and
 * the title. Each provide method builds a new helper over an ImmersiveVideoDataSource and the
 * given schedulers.
 */
package unnamed;

import android.content.Intent;

import com.wellatro.news.ui.content.video.VideoImmerseBasePresenter;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.content.video.VideoImmersePresenter;
import com.wellatro.news.ui.content.video.VideoImmerseTopicPresenter;

import io.reactivex.Scheduler;

import java.util.ArrayList;

public class VideoImmerseModule {

    private VideoImmerseContract.VideoImmerseView immerseListener;
    private Intent intent;

    public VideoImmerseModule(VideoImmerseContract.VideoImmerseView listener, Intent intent) {
        this.immerseListener = listener;
        this.intent = intent;

    }

    public VideoImmerseContract.Presenter createPresenter(
            TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> cardPresenter,
            TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> listPresenter,
            RefreshStateAction topicPresenter,
            ResetStateAction feedPresenter,
            CardFetcher detailPresenter) {

        String title = intent.getStringExtra("immerse_title");
        String channelId = intent.getStringExtra("from_id");

        VideoImmerseBasePresenter presenter;

        int dataSource = intent.getIntExtra("immerse_data_source", 0);
        if (dataSource != 1) {
            // Only a VideoCard2 starting card is tagged with pageSource "immersiveVideo".
            // source_type defaults to 0 when absent.
            NewsItem card = (NewsItem) intent.getSerializableExtra("card");
            if (card instanceof VideoCard2) {
                ((VideoCard2) card).pageSource = "immersiveVideo";
            }

            presenter = new VideoImmersePresenter(immerseListener,card,
                    cardPresenter, listPresenter,
                    topicPresenter, feedPresenter, detailPresenter,
                    title);
            ((VideoImmersePresenter) presenter).setSource(channelId, channelId, "g181");
            ((VideoImmersePresenter) presenter).sourceType = intent.getIntExtra("source_type", 0);
        } else {
            presenter = new VideoImmerseTopicPresenter(immerseListener,cardPresenter, listPresenter,
                    topicPresenter, feedPresenter, detailPresenter,
                    title);
            // A failure reading these extras or in setData is logged, and createPresenter then
            // returns null, so callers of this method must expect a null presenter. An example is
            // an extra that is not an ArrayList. The cast checks only ArrayList, not the element
            // type.
            try {
                ArrayList<NewsItem> coverList = (ArrayList<NewsItem>) intent.getSerializableExtra("immerse_cover_card_list");
                ArrayList<NewsItem> fullList = (ArrayList<NewsItem>) intent.getSerializableExtra("immerse_full_card_list");
                // The start position defaults to 0 when the Intent lacks it.
                int position = intent.getIntExtra("immerse_play_card_position", 0);
                ((VideoImmerseTopicPresenter) presenter).setData(coverList, fullList, position);
            } catch (Exception e) {
                Logger2.logError("VideoImmerseModule", "VideoImmerseTopicPresenter 字段错误", e);
                return null;
            }
            ((VideoImmerseTopicPresenter) presenter).setSource(channelId, channelId, "g181");
        }
        return presenter;
    }

    /**
     * The card loader, the list loader and the detail fetcher each receive separate IO and UI
     * schedulers.
     */
    public TransformedSearchLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> provideCardPresenter(
            ImmersiveVideoDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        return new TransformedSearchLoader<>(dataSource, ioScheduler, uiScheduler);
    }

    public TransformedRequestLoader<NewsItem, NewsListRequest, ItemResponse<NewsItem>> provideListPresenter(
            ImmersiveVideoDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        return new TransformedRequestLoader<>(dataSource, ioScheduler, uiScheduler);
    }

    public CardFetcher provideDetailPresenter(
            ImmersiveVideoDataSource dataSource,
            Scheduler ioScheduler, Scheduler uiScheduler) {
        return new CardFetcher(dataSource, ioScheduler, uiScheduler);
    }

    /**
     * The topic and feed helpers take only the UI scheduler and pass it for both of their
     * scheduler arguments.
     */
    public RefreshStateAction provideTopicPresenter(
            ImmersiveVideoDataSource dataSource,
            Scheduler uiScheduler) {
        return new RefreshStateAction(dataSource, uiScheduler, uiScheduler);
    }

    public ResetStateAction provideFeedPresenter(
            ImmersiveVideoDataSource dataSource,
            Scheduler uiScheduler) {
        return new ResetStateAction(dataSource, uiScheduler, uiScheduler);
    }
}
