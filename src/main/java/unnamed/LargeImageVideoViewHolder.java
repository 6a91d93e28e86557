/*
 * Holder for a large-image live video card in the immersive list. Views are only wired when the
 * item view is a VideoLiveWithLargeImageCardView; otherwise the view fields stay null, and bind
 * and setActionHelper skip their view work. Taps on the image or play button go to the immerse
 * view through playVideo. The info part's play request goes to the action helper instead.
 * setListConfig, setImmerseListener and setActionHelper supply the state that bind and these taps
 * rely on.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageCardView;
import com.wellatro.news.ui.widgets.video.VideoInfoPartView;

@NBSInstrumented
public class LargeImageVideoViewHolder extends CardViewHolder2<FeedItem> implements View.OnClickListener, VideoInfoPartView.OnPlayVideoListener {

    public ImageView videoImage;
    public ImageView playButton;
    public VideoInfoPartView infoPart;
    private VideoLiveWithLargeImageCardView cardView = null;

    private CardInfo2 listConfig;
    private VideoCardPresenter3 actionHelper;
    private VideoImmerseContract.VideoImmerseView immerseListener;

    public ArticleCard2 card;

    /**
     * The holder registers itself as the click listener of the image and the play button, and as
     * the info part's play listener. All three entry points therefore end in onClick or
     * onPlayVideo below.
     */
    public LargeImageVideoViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof VideoLiveWithLargeImageCardView) {
            cardView = (VideoLiveWithLargeImageCardView) itemView;
            infoPart = cardView.getInfoPart();
            infoPart.setOnPlayVideoListener(this);
            videoImage = cardView.getVideoImageView();
            videoImage.setOnClickListener(this);
            playButton = cardView.getPlayButton();
            playButton.setOnClickListener(this);
        }
    }

    /**
     * The info part is switched to the immersive style on every bind. Items that are not
     * ArticleCard2 leave card unchanged, so a later tap still acts on the previously bound card.
     */
    public void bind(NewsItem feedItem, int position) {
        if (infoPart != null) {
            infoPart.setImmerStyle();
        }
        if (feedItem != null && feedItem instanceof ArticleCard2) {
            card = (ArticleCard2) feedItem;
            // listConfig must be set before a video card is bound here, as its type is read.
            if (cardView != null) {
                // The card is wrapped as a VIDEO_LIVE_LARGE CardItem before it is handed to the
                // card view.
                CardItem item = new CardItem(CardItem.CardType.VIDEO_LIVE_LARGE, feedItem);
                cardView.setItemData(item, position, false, listConfig.type, false);
            }
        }
    }

    public void setListConfig(CardInfo2 config) {
        listConfig = config;
    }

    public void setImmerseListener(VideoImmerseContract.VideoImmerseView listener) {
        this.immerseListener = listener;
    }

    /**
     * The same helper is given to both the card view and the info part. Call this before the user
     * can tap, because onPlayVideo does nothing while the helper is null.
     */
    public void setActionHelper(VideoCardPresenter3 helper) {
        this.actionHelper = helper;
        if (cardView != null) {
            cardView.setVideoCardViewActionHelper(actionHelper);
        }
        if (infoPart != null) {
            infoPart.setVideoLiveCardViewActionHelper(actionHelper);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (immerseListener != null) {
            immerseListener.playVideo(itemView, card, true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPlayVideo() {
        // getAdapterPosition is read at tap time, so the helper receives the row's current
        // position even if items have moved since bind.
        if (actionHelper != null) {
            actionHelper.startPlayback(card, cardView,
                    getAdapterPosition(), true);
        }
    }
}
