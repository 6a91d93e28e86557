/*
 * Controls video playback on article pages on top of BaseVideoController. It picks cover, play or
 * detach from the current video's category, and reacts to visibility by stopping playback or, for
 * ARTICLE_SCROLL, detaching the view and hiding the container. Item clicks and end-of-video events
 * go to an optional RecommendListener and PageListener when one is set; onReset clears both.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.view.controller.VideoRecommendControllerView;

import java.util.List;

public class VideoArticleController extends BaseVideoController {
    private boolean autoPlayEnabled = true;
    private VideoController.PageListener pageListener;
    private VideoController.RecommendListener recommendListener;

    @Override
    public void onPrepared() {
        // After destroy, a late prepare callback is ignored; otherwise the presenter state is set
        // before the view is told.
        if (!this.destroyed) {
            this.playerPresenter.setState(VideoPlayerManager2.PlaybackState.PREPARED);
            log("onVideoPrepared: ");
            this.playerView.onVideoPrepared();
        }
    }

    @Override
    public void onShow() {
        if (!this.destroyed) {
            super.onShow();
            // A finished video stays as it is; otherwise no network always means the cover.
            if (!this.playerState.isFinished()) {
                if (NetworkUtils.isNetworkConnected()) {
                    VideoInfo.VideoCategory mode = getCurrentVideo().getCategory();
                    // Stick and scroll article videos only show the cover here. IMMERSE does
                    // nothing more. All other categories detach the view unless in manual mode,
                    // then play.
                    if (mode == VideoInfo.VideoCategory.ARTICLE_STICK || mode == VideoInfo.VideoCategory.ARTICLE_SCROLL) {
                        showCover();
                    } else if (mode != VideoInfo.VideoCategory.IMMERSE) {
                        if (!this.manualMode) {
                            detachVideoView();
                        }
                        play();
                    }
                } else {
                    showCover();
                }
            }
        }
    }

    @Override
    public void onFragmentHidden() {
        // Sticky videos skip the base hide handling.
        if (!this.destroyed && !getCurrentVideo().isSticky()) {
            super.onFragmentHidden();
        }
    }

    @Override
    public void onItemClicked(VideoInfo info) {
        VideoInfo.VideoCategory mode = getCurrentVideo().getCategory();
        // Ad categories load the clicked item here with showFront true. Otherwise the recommend
        // listener gets the first chance, and if it returns false the article changes using the
        // item's memo.
        if (mode == VideoInfo.VideoCategory.AD_FLOW || mode == VideoInfo.VideoCategory.AD_LARGE || mode == VideoInfo.VideoCategory.AD_ARTICLE) {
            loadItem(info, true);
        } else if (this.recommendListener != null) {
            if (!this.recommendListener.handleItemChanged(info)) {
                onArticleChanged(info, info.getMemo());
            }
        } else {
            onArticleChanged(info, info.getMemo());
        }
    }

    @Override
    public void onArticleChanged(VideoInfo videoItem, String ymemo) {
        super.onArticleChanged(videoItem, ymemo);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void setRecommendListener(VideoController.RecommendListener listener) {
        this.recommendListener = listener;
    }

    @Override
    protected PlayerView createPlayerView(Activity activity, VideoInfo.VideoCategory mode, int initialIndex, int total, VideoController helper) {
        return PlayerViewFactory.createPlayerView(activity, mode, initialIndex, total, helper);
    }

    @Override
    protected List<VideoController2> createControllers(Activity activity, VideoInfo.VideoCategory mode, int initialIndex, int total, VideoController helper) {
        return ControllerViewFactory.createControllers(activity, mode, initialIndex, total, helper);
    }

    @Override
    public void onVisibleFinished() {
        hideControllers();
        // ARTICLE_SCROLL only detaches and hides the container, the reverse of onShown. Other
        // categories stop all playback.
        if (getCurrentVideo().getCategory() == VideoInfo.VideoCategory.ARTICLE_SCROLL) {
            detachVideoView();
            if (this.containerView != null) {
                this.containerView.setVisibility(View.GONE);
            }
        } else {
            this.playerPresenter.stopAll();
        }
    }

    @Override
    protected void loadItem(VideoInfo videoItem, boolean showFront) {
        super.loadItem(videoItem, showFront);
    }

    @Override
    public void onShown() {
        if (getCurrentVideo().getCategory() == VideoInfo.VideoCategory.ARTICLE_SCROLL) {
            // Attaches only when the view is not attached already.
            if (!this.viewAttached) {
                attachVideoView();
            }
            if (this.containerView != null) {
                this.containerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean canShowOverlay() {
        // This controller never allows the overlay.
        return false;
    }

    @Override
    public void onLeave() {
        // Acts only with autoplay on and outside manual mode. A page listener is asked for related
        // videos; without one, onCurrentItemReady stops playback.
        if (!this.destroyed && this.autoPlayEnabled && !this.manualMode) {
            if (this.pageListener != null) {
                this.pageListener.onRelatedRequested(getCurrentVideo());
            } else {
                onCurrentItemReady(getCurrentVideo());
            }
        }
    }

    @Override
    public void showRelated(VideoInfo current, List<VideoInfo> recommends) {
        // Identity check: results for a video that is no longer current are dropped.
        if (current == getCurrentVideo()) {
            resetControllers();
            for (VideoController2 view : this.controllers) {
                // Only recommendation controller views receive the list; other controllers are
                // only reset.
                if (view instanceof VideoRecommendControllerView) {
                    ((VideoRecommendControllerView) view).setRecommendations(recommends, getDisplayMode());
                }
            }
        }
    }

    @Override
    public void notifyItemLoaded(VideoInfo info) {
        if (this.pageListener != null) {
            this.pageListener.onVideoOpen(info);
        }
    }

    @Override
    public void onCurrentItemReady(VideoInfo params) {
        // Stops playback only if params is still the current item by identity, so a stale callback
        // does nothing.
        if (params == getCurrentVideo()) {
            this.playerPresenter.stopAll();
        }
    }

    @Override
    public void setCardListener(VideoController.PageListener recommendListener) {
        this.pageListener = recommendListener;
    }

    @Override
    protected void onReset(Integer status) {
        // Clears both listeners after the base reset so a reused controller does not call back
        // into a previous page.
        super.onReset(status);
        this.pageListener = null;
        this.recommendListener = null;
    }
}
