package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.view.FloatView;

import java.util.List;

/**
 * Drives the playback of one kind of video for the screen it is bound to. VideoPlayerManager2
 * binds it to activities and fragments and starts, switches and stops videos through it;
 * VideoPlayerManager passes the player's events on to it; the controller views call back into it.
 */
public interface VideoController {

    // Binding to the hosting screens.

    /**
     * Binds this controller to the activity whose videos it plays; the float view shows the video
     * when it leaves its card.
     */
    void bindPresenters(Activity activity, FloatView floatView, VideoPresenterFactory.PresenterHolder... holders);

    void bindFragment(Fragment fragment, FloatView floatView, VideoPresenterFactory.PresenterHolder... holders);

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    void destroyActivity(Activity activity);

    void attachFragment(Fragment fragment);

    void detachFragment(Fragment fragment);

    void destroyFragment(Fragment fragment);

    void onFragmentStop(Fragment fragment);

    void onActivityStop(Activity activity);

    void setPresenterCallback(FloatView floatView);

    void initialize(Context context);

    void destroy();

    void setRefreshLayout(RefreshLayout refreshLayout);

    // Playback control.

    /**
     * Plays video in the anchor view (with the secondary view beside it); false if it did not start.
     */
    boolean startPlay(Activity activity, View anchor, View secondary, int width, int scrollX, VideoInfo video);

    /**
     * Goes on with the video already playing, now shown in the given views.
     */
    void continuePlay(Activity activity, View anchor, View secondary, int width, int scrollX, VideoInfo video);

    void setStartPosition(long position);

    void beginSwitch();

    void pause();

    void resume();

    void resumePlay(Activity activity);

    void stopCurrent();

    void stopPlayback();

    void release();

    void updateVideo(VideoInfo video);

    void updateVideo(VideoInfo video, PlayTracker tracker);

    void playVideo(VideoInfo video);

    void prepareVideo(VideoInfo video);

    void switchVideo(VideoInfo video);

    void finishVideo(VideoInfo video, String reason);

    void replay();

    void seekTo(long milliSecs);

    void setVideoStartTime(long startVideoTimestamp);

    void setAdStartTime(long startAdTimestamp);

    void onAdStart();

    void onAdComplete();

    void skipAd();

    void mute();

    void unmute();

    void lock();

    void unlock();

    void enterFullscreen();

    void exitFullscreen();

    void onBackPressed();

    /** The back button of the full-screen title bar: handled as a back press. */
    default void onBackClick() {
        onBackPressed();
    }

    void setControlsVisible(boolean visible);

    void setControlsVisibility(int visibility);

    void showLoading();

    void hideLoading();

    void showError();

    void hideError();

    void showShare();

    void hideShare();

    void showRecommend();

    void hideRecommend();

    void showNetworkTip();

    void hideNetworkTip();

    void showCover();

    void hideCover();

    void showPlayButton();

    void hidePlayButton();

    void showEmpty(VideoInfo video);

    void showRelated(VideoInfo video, List<VideoInfo> relatedVideos);

    // State.

    /**
     * True when this controller refuses to start a video.
     */
    boolean isChecked();

    boolean isBlocked();

    boolean isShowing();

    boolean isFullscreen();

    boolean isActive();

    boolean isPlaying();

    boolean isPaused();

    boolean isBuffering();

    boolean isCompleted();

    boolean isAdPlaying();

    boolean isMuted();

    boolean isPrepared();

    boolean isStopped();

    long getPosition();

    int getVideoWidth();

    int getVideoHeight();

    float getPlaybackSpeed();

    // Player events, passed on by VideoPlayerManager.

    void play();

    void switching();

    void preparing();

    void prepare();

    void prepared();

    void complete();

    void error();

    void unknown();

    void bufferStart();

    void bufferEnd();

    void bufferingUpdate(int percent);

    void dragStart();

    void dragEnd();

    void audioFocusLoss();

    void onSizeChanged(int width, int height);

    void onDurationChanged(int duration);

    void onRenderStart();

    void onDragStart(int x, int y);

    void onDragMove(int x, int y);

    void onScreenOn();

    void onScreenOff();

    void onNetworkChanged();

    // Listeners.

    void addPlaybackEventListener(PlaybackEventListener listener);

    void removePlaybackEventListener(PlaybackEventListener listener);

    List<PlaybackEventListener> getPlaybackListeners();

    void setCardListener(PageListener listener);

    void setRecommendListener(RecommendListener listener);

    void setErrorListener(ErrorListener listener);

    void setSeekListener(SeekListener listener);

    void setCompletionListener(CompletionListener listener);

    void setScreenListener(ScreenListener listener);

    void setShareListener(VideoShareControllerView.ShareListener listener);

    void setPlayerCallbacks(PlayerCallbacks callbacks);

    void setVideoListener(VideoListener listener);

    /**
     * Told when the controls over the video are shown or hidden; a controller without controls
     * never tells it.
     */
    default void setPanelVisibilityListener(VideoViewListeners.PanelVisibilityListener listener) {
    }

    /**
     * Called by the recommendation list for each related video shown and clicked.
     */
    void onItemShown(VideoInfo video);

    void onItemClicked(VideoInfo video);

    /**
     * Told of each step of the playback of a video.
     */
    interface PlaybackEventListener {
        void onStart(VideoInfo item);

        void onPause(VideoInfo item);

        void onResume(VideoInfo item);

        void onSwitch(VideoInfo item);

        void onPreparing(VideoInfo item);

        void onPrepared(VideoInfo item);

        void onComplete(VideoInfo item);

        void onError(VideoInfo item);

        void onRelease(VideoInfo item);

        void onSelect(VideoInfo item);

        void onDragStart(VideoInfo item);

        void onDragEnd(VideoInfo item);

        void onBufferStart(VideoInfo item);

        void onBufferEnd(VideoInfo item);

        void onFinish(VideoInfo item);

        void onProgress(VideoInfo item, long timeElapsed, long duration);

        void onUnknown(VideoInfo item);

        void onStop(VideoInfo item);

        void onShow();

        void onHide();

        void onBack();

        void onSizeChanged(VideoInfo item, int width, int height);

        void onFloatShow(VideoInfo item);

        void onFloatHide(VideoInfo item);

        void onLock(VideoInfo item);

        void onUnlock(VideoInfo item);

        void onCancel(VideoInfo item);

        void onRetry(VideoInfo item);

        void onKeywordChanged(VideoInfo item, String keyword);

        void onPlaylistChanged(NewsItem video, List<NewsItem> relatedVideos);

        /**
         * True to stop the event from being handled further.
         */
        boolean onIntercept(VideoInfo item);

        // Full screen, entered and left; most listeners ignore it.

        default void onEnterFullScreen(VideoInfo item) {
        }

        default void onExitFullScreen(VideoInfo item) {
        }

        // The mobile-data prompt; most listeners ignore it.

        default void onMobileDataTipShow(VideoInfo item) {
        }

        default void onMobileDataTipClick(VideoInfo item) {
        }

        default void onMobileDataPlayCancelled() {
        }

        default void onMobileDataPlayAllowed() {
        }
    }

    /**
     * Asked by the controller for the videos related to the one shown, and told when one is opened.
     */
    interface PageListener {
        void onRelatedRequested(VideoInfo video);

        void onVideoOpen(VideoInfo video);
    }

    /**
     * Given the first look at a change of the current video.
     */
    interface RecommendListener {
        /**
         * True when the change was handled here.
         */
        boolean handleItemChanged(VideoInfo video);
    }

    /**
     * Told when playback fails.
     */
    interface ErrorListener {
    }

    /**
     * Told when the user seeks.
     */
    interface SeekListener {
    }

    /**
     * Told when a video plays to its end.
     */
    interface CompletionListener {
    }

    /**
     * Told when the player enters or leaves full screen.
     */
    interface ScreenListener {
    }
}
