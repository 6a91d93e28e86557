/*
 * Holder for a full-width video card in the immersive feed. It lays out the cover image, title and
 * info bar, and manages two cover overlays that fade in and out around playback. Taps on the play
 * button or covers ask the immerse view to play the card. A tap on the title, or resetPlayback,
 * toggles the shared VideoPlayerManager2 and starts playback through the action helper. Whether
 * this card is the one playing is read from VideoPlayerManager2 by docId, and that decides whether
 * the top cover may show. Taps do nothing useful until bind, setActionHelper and
 * setImmerseListener have run.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.widgets.video.VideoInfoPartView;

@NBSInstrumented
public class VideoCardViewHolder2 extends CardViewHolder2<NewsItem> implements View.OnClickListener, View.OnTouchListener, VideoCard<ArticleCard2> {
    private final String TAG = VideoCardViewHolder2.class.getSimpleName();

    public YdRatioImageView videoImage;
    public ImageView playButton;
    private TextView titleView;
    private VideoInfoPartView infoPart;
    public FrameLayout coverTop;
    public FrameLayout coverBottom;
    private View divider;

    private VideoCardPresenter3 actionHelper;
    private VideoImmerseContract.VideoImmerseView immerseListener;

    public ArticleCard2 card;
    private boolean suppressClick = false;

    @Override
    public ArticleCard2 getCard() {
        return getVideoCard();
    }

    @SuppressLint("ClickableViewAccessibility")
    public VideoCardViewHolder2(View view) {
        super(view);

        // The layout must contain every id looked up in this constructor, because each found view
        // is cast and used right away.
        videoImage = (YdRatioImageView) view.findViewById(R.id.videoImage);

        titleView = (TextView) view.findViewById(R.id.videoTitle);
        titleView.setOnClickListener(this);

        infoPart = (VideoInfoPartView) view.findViewById(R.id.video_info);
        // The info part gets the thumbnail view and this holder, so it can act on this card's
        // image and playback.
        infoPart.setTextColor(view.getResources().getColor(R.color.yidianhao_category_name));
        infoPart.setVideoThumbnail(videoImage);
        infoPart.setVideoCardView(this);
        infoPart.setImmerStyle();

        playButton = (ImageView) view.findViewById(R.id.video_play_button);
        playButton.setOnClickListener(this);

        divider = view.findViewById(R.id.divider_top);
        // On KitKat and later, the top divider's height grows by the status bar height, which
        // pushes the card content down by that amount.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divider.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.height += StatusBarUtil.getStatusBarHeight();
        }
        divider.setLayoutParams(params);

        coverTop = (FrameLayout) view.findViewById(R.id.cover_top);
        coverBottom = (FrameLayout) view.findViewById(R.id.cover_bottom);

        //隐藏切换背景
        view.findViewById(R.id.btnToggle).setVisibility(View.GONE);

        // The bottom cover has both a click and a touch listener. When onTouch consumes
        // ACTION_DOWN during an animation, the click for that gesture does not fire.
        coverBottom.setOnClickListener(this);
        coverBottom.setOnTouchListener(this);
        coverTop.setOnClickListener(this);
    }

    public void bind(NewsItem feedItem, int position) {
        // Items that are not ArticleCard2 (video cards) are skipped, so the holder keeps whatever it showed
        // before.
        if (feedItem != null && feedItem instanceof ArticleCard2) {
            card = (ArticleCard2) feedItem;
            videoImage.setDefaultImageResId(R.drawable.list_video_empty);

            // 设置视频原图大小
            if (card != null && card.videoWidth > 0 && card.videoHeight > 0) {
                videoImage.setCustomizedImageSize(card.videoWidth, card.videoHeight);
            } else {
                videoImage.setCustomizedImageSize(960, 540);
            }
            videoImage.setLengthWidthRatio(computeAspectRatio(card));

            // Vertical videos are fitted inside the frame and prefer card.videoImage, falling back
            // to imageUrl when it is empty. Horizontal videos are stretched with FIT_XY and always
            // use imageUrl.
            if (card.isVerticalVideo()) {
                videoImage.setmScaleType(ImageView.ScaleType.FIT_CENTER);
                String url = TextUtils.isEmpty(card.videoImage) ? card.imageUrl : card.videoImage;
                videoImage.setImageUrl(url, 7, false);
            } else {
                videoImage.setmScaleType(ImageView.ScaleType.FIT_XY);
                videoImage.setImageUrl(card.imageUrl, 5, false);
            }
            titleView.setText(card.title);
            infoPart.setCard(card);
        }
    }

    public void setActionHelper(VideoCardPresenter3 presenter) {
        actionHelper = presenter;
        infoPart.setVideoLiveCardViewActionHelper(actionHelper);
    }



    /**
     * 计算最终的播放器比例
     *
     * @return 播放器最终的高宽比例
     */
    private float computeAspectRatio(NewsItem feedItem) {
        // Items that are not vertical video keep the fixed 0.5636. Vertical ones start from their
        // own videoHeight/videoWidth, capped so the height at screen width stays below
        // computeImageHeight. For example, a 720x1280 video gives about 1.778, which is 1920px on
        // a 1080-wide screen. With a 1600px limit, the ratio becomes 1600/1080, about 1.481.
        float ratio = 0.5636f;
        if (feedItem instanceof ArticleCard2 && ((ArticleCard2) feedItem).isVerticalVideo()) {
            ArticleCard2 card = ((ArticleCard2) feedItem);
            ratio = card.videoHeight / (float) card.videoWidth;
            // 如果视频图片比例超过屏幕比例，适当缩小比例
            int photoHeightMax = computeImageHeight();
            int photoWidth = DensityHelper.getScreenWidth();
            if (ratio * photoWidth >= photoHeightMax) {
                ratio = photoHeightMax / (float) photoWidth;
            }
        }

        return ratio;
    }

    /**
     * The limit is screen height minus 128dp and the status bar height. The method is protected,
     * so a subclass can change the cap that computeAspectRatio applies.
     */
    protected int computeImageHeight() {
        return DensityHelper.getScreenHeight() - DensityHelper.dp2px(128.0f) - StatusBarUtil.getStatusBarHeight();
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * setAnimating(true) marks cover clicks as suppressed and hides the covers;
     * setAnimating(false) clears the flag and shows them again.
     */
    public void setAnimating(boolean animating) {
        suppressClick = animating;
        setControlsVisible(!suppressClick, 200);
    }

    public void setControlsVisible(boolean visible, int duration) {
        // The top cover is forced hidden for the playing card before the early return, so it stays
        // hidden even when no fade follows.
        if (isCardPlayed()) {
            coverTop.setVisibility(View.GONE); // 播放时永远不显示封面
        }
        // Returns early when the covers already match the requested state. isCoverVisible ignores
        // the top cover for the playing card, so that card is judged by the bottom cover alone.
        if (visible && isCoverVisible() || (!visible && !isCoverVisible())) {
            return;
        }
        if (visible) {
            AnimationHelper.fadeIn(coverBottom);
            if (!isCardPlayed()) {
                AnimationHelper.fadeIn(coverTop);
            }
        } else {
            AnimationHelper.fadeOut(coverBottom);
            if (!isCardPlayed()) {
                AnimationHelper.fadeOut(coverTop);
            }
        }
        // The title and info bar are disabled while the covers show and enabled again once they
        // fade out.
        titleView.setEnabled(!visible);
        infoPart.setEnabled(!visible);
    }

    /**
     * For the playing card only the bottom cover counts, since the top one is kept hidden. For any
     * other card, both covers must be visible.
     */
    public boolean isCoverVisible() {
        boolean visible = coverBottom.getVisibility() == View.VISIBLE;
        if (isCardPlayed()) {
            return visible;
        } else {
            return visible && coverTop.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Taps before any bind are ignored. The trace exit still runs before the early return, so
        // enter and exit stay paired.
        if (card == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        switch (v.getId()) {
            // The play button calls playVideo with false and the covers with true. Cover taps are
            // also dropped while suppressClick is set by setAnimating.
            case R.id.video_play_button:
                if (immerseListener != null) {
                    immerseListener.playVideo(itemView, card, false);
                }
                break;

            case R.id.cover_top:
            case R.id.cover_bottom:
                if (immerseListener != null && !suppressClick) {
                    immerseListener.playVideo(itemView, card, true);
                }
                break;

            case R.id.videoTitle:
                openCardDetail();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setImmerseListener(VideoImmerseContract.VideoImmerseView listener) {
        this.immerseListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // During an animation with the bottom cover showing, the first touch-down hides the
        // covers, asks the immerse view to show its video controller, and consumes the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && suppressClick && coverBottom.getVisibility() == View.VISIBLE) {
            setControlsVisible(false, 200);
            immerseListener.showVideoController();
            return true;
        }
        return false;
    }


    private boolean isCardPlayed() {
        // docId is null while no card is bound, and that null is passed through to the player's
        // keyword check.
        String keyword = card != null ? card.docId : null;
        return VideoPlayerManager2.getInstance().isCurrentKeyword(keyword, true);
    }

    @Override
    public ImageView getVideoImageView() {
        return videoImage;
    }

    @Override
    public ImageView getPlayButton() {
        return playButton;
    }

    public ArticleCard2 getVideoCard() {
        return card;
    }

    @Override
    public void resetPlayback() {
        openCardDetail();
    }

    /**
     * Toggles the shared player and sets its keyword to this card's docId. It then asks the action
     * helper, if set, to start playback at the current adapter position. resetPlayback takes this
     * same path.
     */
    private void openCardDetail() {
        VideoPlayerManager2.getInstance().togglePlayPause();
        VideoPlayerManager2.getInstance().setKeyword(card.docId);
        if (actionHelper != null) {
            actionHelper.startPlayback(card, this, getAdapterPosition(), true);
        }
    }
}
