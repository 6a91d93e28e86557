package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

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

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    void destroyActivity(Activity activity);

    void attachFragment(Fragment fragment);

    void detachFragment(Fragment fragment);

    void destroyFragment(Fragment fragment);

    void releaseFragment(Fragment fragment);

    void setFloatView(FloatView floatView);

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

    void updateVideo(VideoInfo video, PlayTracker tracker);

    void setControlsVisible(boolean visible);

    void showEmpty(VideoInfo video);

    void showRelated(VideoInfo video, List<VideoInfo> relatedVideos);

    // State.

    /**
     * True when this controller refuses to start a video.
     */
    boolean isChecked();

    boolean isBlocked();

    boolean isShowing();

    boolean isLandscape();

    boolean isPrepared();

    boolean isStopped();

    long getPosition();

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

    // Listeners.

    void addPlaybackEventListener(PlaybackEventListener listener);

    List<PlaybackEventListener> getPlaybackListeners();

    void setCardListener(PageListener listener);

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
}
