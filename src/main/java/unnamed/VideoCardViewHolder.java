/*
 * Shows a large preview image for an article or video card and starts inline playback through
 * VideoPlayerManager2. For each new card, bind computes the image aspect ratio and the player
 * size. It then starts an image transition from the hosting Activity's intent, which opens the
 * video when it ends. When no transition token comes back, the video opens on the next pre-draw
 * instead. openVideo builds play parameters from the card and from any playlist given to setItems,
 * using continuous-play factories when the manager reports that mode.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import java.util.List;

@NBSInstrumented
public class VideoCardViewHolder extends PlaceholderViewHolder2
    implements View.OnClickListener {
    private YdRatioImageView largeImage;
    private ImageView playButton;

    private ArticleCard2 video;
    private String refer;

    /**
     * Player size set in bind: the shorter screen side, and that side times the image ratio.
     */
    private int videoWidth;
    private int videoHeight;

    private List<NewsItem> items;

    private boolean autoPlay = true;
    private int[] location = new int[2];
    private CommentListAdapter.OnHeaderCollapseListener visibilityListener = null;

    private String trackToken;

    /**
     * Registered only with a non-null listener. It reports true while itemView.getY() is at least
     * 0, that is while the row's top has not moved above its parent's top.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
        new ViewTreeObserver.OnScrollChangedListener() {
            @Override public void onScrollChanged() {
                if (itemView != null) {
                    visibilityListener.onCollapseChanged(
                        itemView.getY() >= 0.0F);
                }
            }
        };


    public VideoCardViewHolder(View view) {
        super(view);
        largeImage = (YdRatioImageView) view.findViewById(R.id.large_image);
        playButton = (ImageView) view.findViewById(R.id.video_play_button);
        largeImage.setBackgroundColor(
            view.getContext().getResources().getColor(com.wellatro.ad.R.color.black_000000));
    }

    public void bind(ArticleCard2 item, String refer) {
        // Image, ratio, size and refer are refreshed only when a different card instance arrives.
        // Rebinding the same card goes straight to the transition step, and that call's refer is
        // not stored.
        if (video != item) {
            video = item;
            // A video card with a non-empty videoImage uses it; every other case uses imageUrl.
            String imgUrl = item.isVideoCard() && !TextUtils.isEmpty(item.videoImage)
                ? item.videoImage : item.imageUrl;

            largeImage.setmScaleType(ImageView.ScaleType.FIT_CENTER);
            largeImage.setImageUrl(imgUrl, 6, false);
            playButton.setOnClickListener(this);

            // The play button is hidden when the manager's isSameKeyword matches this card's
            // docId.
            if (VideoPlayerManager2.getInstance()
                .isSameKeyword(item.docId)) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
            float lengthWidthRatio = computeRatio(video);
            largeImage.setLengthWidthRatio(lengthWidthRatio);

            videoWidth = getShorterScreenSide();
            // For example, a shorter side of 1080 and a ratio of 0.5625 give 607.5, truncated by
            // the int cast to 607.
            videoHeight = (int) (lengthWidthRatio * getShorterScreenSide());
            this.refer = refer;
        }

        // The itemView context is cast to Activity, so the holder must live in an Activity. The
        // first Runnable hides the row during the transition, and the second shows it, opens the
        // video and drops the tracking entry.
        trackToken = ImageTransitionManager.getInstance()
            .startTransition(largeImage,
                ((Activity) itemView.getContext()).getIntent(),
                new Runnable() {
                    @Override public void run() {
                        itemView.setVisibility(View.INVISIBLE);
                    }
                }, new Runnable() {
                    @Override public void run() {
                        itemView.setVisibility(View.VISIBLE);
                        openVideo();
                        ImageTransitionManager.getInstance()
                            .removeEntry(trackToken);
                    }
                });

        // With no transition token, the video opens once on the first pre-draw. The listener
        // removes itself and returns true so that frame still draws.
        if (TextUtils.isEmpty(trackToken)) {
            itemView.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override public boolean onPreDraw() {
                        openVideo();
                        itemView.getViewTreeObserver()
                            .removeOnPreDrawListener(this);
                        return true;
                    }
                });
        }
    }

    /**
     * Returns height over width. For video cards this is videoHeight / videoWidth, lowered to
     * maxImageHeight / shorterSide when shorterSide * ratio reaches the maximum. For example, a
     * 1080x1920 video on a 1080-pixel side with a 1600 maximum gives 1.777, and 1920 >= 1600, so
     * the ratio becomes about 1.481. Any other item gets the fixed 0.5636.
     */
    private float computeRatio(NewsItem data) {
        if (data instanceof ArticleCard2
            && ((ArticleCard2) data).isVideoCard()) {
            ArticleCard2 article = (ArticleCard2) data;
            float ratio = (float) article.videoHeight / article.videoWidth;
            int maxImageHeight = getMaxImageHeight();
            int shorterScreenSide = getShorterScreenSide();
            if (shorterScreenSide * ratio
                >= maxImageHeight) {
                ratio = (float) maxImageHeight / shorterScreenSide;
            }
            return ratio;
        }
        return 0.5636F;
    }

    /**
     * Longer screen side minus 98dp and the status bar height.
     */
    protected int getMaxImageHeight() {
        return getLongerScreenSide() - ScreenUtil.dpToPx(98.0F)
            - StatusBarUtil.getStatusBarHeight();
    }

    private int getLongerScreenSide() {
        return Math.max(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    }

    private int getShorterScreenSide() {
        return Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    }

    public void setItems(List<NewsItem> items) {
        this.items = items;
    }

    /**
     * For a non-null listener, adds the shared scroll listener to the row's ViewTreeObserver; for
     * null, removes it.
     */
    public void setVisibilityListener(
        CommentListAdapter.OnHeaderCollapseListener listener) {
        this.visibilityListener = listener;
        if (listener != null) {
            itemView.getViewTreeObserver()
                .addOnScrollChangedListener(scrollChangedListener);
        } else {
            itemView.getViewTreeObserver()
                .removeOnScrollChangedListener(scrollChangedListener);
        }
    }

    /**
     * Does nothing before a bind. The continuous-play setting picks the factory for both the play params and
     * the playlist, and a playlist is attached only after setItems.
     */
    public void openVideo() {
        if (video != null) {
            boolean haveExo = VideoPlayerManager2.getInstance().isContinuousPlay();
            VideoInfo videoInfo = haveExo ? PlayParamsFactory.fromCardContinuous(
                video) : PlayParamsFactory.create(video);
            if (items != null) {
                videoInfo.setPlaylist(
                    haveExo ? PlayParamsFactory.fromCardsContinuous(items)
                    : PlayParamsFactory.create(items));
            }
            // The context is cast to Activity again. The player receives the preview image, the
            // play button and the size computed in bind.
            VideoPlayerManager2.getInstance()
                .playVideo((Activity) (itemView.getContext()), largeImage,
                    playButton, videoWidth, videoHeight, videoInfo);
        }
    }

    @Override public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // Only the play button gets this listener in bind, so any other id falls through.
        switch (view.getId()) {
            case R.id.video_play_button:
                openVideo();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
