package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays videos in the views of one screen: it puts the player view and the controller views made
 * by its subclass into the anchor view, asks VideoPlayerManager for the media, and passes each step
 * of the playback on to the player view, the controller views and the playback listeners.
 */
public abstract class BaseVideoController implements VideoController {
    public static final String TAG = "BaseVideoController";

    protected final VideoPlayerManager2 playerPresenter = VideoPlayerManager2.getInstance();
    protected final PlaySessionStack sessionManager = PlaySessionStack.getInstance();
    protected final PlayHistory playHistory = new PlayHistory();
    protected List<VideoController2> controllers = new ArrayList<>();
    protected final List<PlaybackEventListener> playbackEventListeners = new ArrayList<>();
    protected PlayerView playerView;
    protected View containerView;
    protected Activity activity;
    protected PlayTracker playerState = new PlayTrackerImpl();
    protected PlayerCallbacks tracker;
    protected VideoListener videoListener;
    protected VideoShareControllerView.ShareListener shareListener;
    protected VideoViewListeners.PanelVisibilityListener panelVisibilityListener;
    protected RefreshLayout refreshLayout;
    protected FloatView floatView;

    protected boolean destroyed;
    protected boolean playing;
    protected boolean hasError;
    protected boolean adPending = true;
    protected boolean positionCheckPending;
    protected boolean manualMode;
    protected boolean viewAttached;
    /** True when the video came from the card of a list rather than from the article itself. */
    protected boolean playSource;
    protected int progressMode;

    private boolean resumed;
    private boolean paused;
    /** Set when leaving the screen paused the video, so coming back plays it on. */
    private boolean pausedByHost;
    private boolean buffering;
    private boolean prepared;
    private boolean completed;
    private boolean fullscreen;
    private boolean locked;
    private boolean controlsVisible = true;
    /** Where the next play starts, in seconds: the saved position of the video. */
    private long startPosition;
    private long videoStartTime;
    private long adStartTime;
    private int videoWidth;
    private int videoHeight;

    /** Reads the player's position once a second from the media's start until it ends. */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (destroyed || completed || !prepared) {
                return;
            }
            if (isPlaying()) {
                refreshProgress();
            }
            progressHandler.postDelayed(this, 1000);
        }
    };

    protected abstract PlayerView createPlayerView(Activity activity, VideoInfo.VideoCategory category, int width, int scrollX, VideoController boss);

    protected abstract List<VideoController2> createControllers(Activity activity, VideoInfo.VideoCategory category, int width, int scrollX, VideoController boss);

    /** Called when the media is ready to start. */
    public abstract void onPrepared();

    protected void log(String message) {
        TraceLogger.logTrace(TAG, message);
    }

    public VideoInfo getCurrentVideo() {
        VideoInfo video = playHistory.getCurrentVideo();
        return video != null ? video : VideoConfig.createEmpty();
    }

    /** The current video, under the name the continuous presenters also use. */
    public VideoInfo getVideoInfo() {
        return getCurrentVideo();
    }

    /** The current video once the queue has moved on. */
    public VideoInfo getActiveVideo() {
        return getCurrentVideo();
    }

    /** True when this start goes on with the session this controller left on the stack. */
    public boolean isResumed() {
        return resumed;
    }

    /** The state of the current video's tracker; -2 marks an ad playing in place of the video. */
    public int getPlayState() {
        PlayTracker t = getCurrentVideo().getPlayTracker();
        return t != null ? t.getState() : -3;
    }

    public boolean getScreenMode() {
        return fullscreen;
    }

    public boolean getPlayerMode() {
        return manualMode;
    }

    public int getDisplayMode() {
        return playerPresenter.displayMode;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isVertical() {
        return videoHeight > videoWidth;
    }

    public boolean canShowOverlay() {
        return true;
    }

    // The views.

    public void init(Activity activity, View anchor, View secondary, int width, int scrollX, VideoInfo video) {
        destroyed = false;
        this.activity = activity;
        resumed = sessionManager.isTopItem(this, video);
        if (!resumed && video != playHistory.getCurrentVideo()) {
            playHistory.clear();
        }
        setNextVideo(video);
        detachVideoView();
        if (playerView != null) {
            playerView.release();
        }
        for (VideoController2 controller : controllers) {
            controller.onDetach();
            if (controller instanceof View && ((View) controller).getParent() instanceof ViewGroup) {
                ((ViewGroup) ((View) controller).getParent()).removeView((View) controller);
            }
        }
        playerView = createPlayerView(activity, video.getCategory(), width, scrollX, this);
        controllers = createControllers(activity, video.getCategory(), width, scrollX, this);
        containerView = anchor;
        attachVideoView();
        for (VideoController2 controller : controllers) {
            if (controller instanceof View && secondary instanceof ViewGroup && ((View) controller).getParent() == null) {
                ((ViewGroup) secondary).addView((View) controller);
            } else if (controller instanceof View && anchor instanceof ViewGroup && ((View) controller).getParent() == null) {
                // A page's row holds the player and, over it, the controller views.
                ((ViewGroup) anchor).addView((View) controller);
            } else if (controller instanceof View && !(anchor instanceof ViewGroup) && anchor != null && floatView != null
                    && ((View) controller).getParent() == null) {
                floatView.showOver((View) controller, anchor);
            }
            controller.onAttach();
            controller.onVideoChanged(video);
        }
        sessionManager.push(activity, new PlaySession(this, video));
    }

    /**
     * Makes the video the next one to play, with a tracker of its own that keeps how far it played
     * (state 1 gives the position), whichever way it starts.
     */
    private void setNextVideo(VideoInfo video) {
        playHistory.setNextVideo(video);
        if (video.getPlayTracker() == null) {
            video.setTracker(new PlayTrackerImpl());
            video.getPlayTracker().setState(1);
        }
        playerState = video.getPlayTracker();
    }

    public void attachVideoView() {
        if (playerView instanceof View && containerView instanceof ViewGroup && ((View) playerView).getParent() == null) {
            ((ViewGroup) containerView).addView((View) playerView, 0);
        } else if (playerView instanceof View && containerView != null && floatView != null && ((View) playerView).getParent() == null) {
            // A card's image holds no views: the player floats over it on the list's float layer.
            floatView.showOver((View) playerView, containerView);
        }
        viewAttached = true;
    }

    public void detachVideoView() {
        if (playerView instanceof View && ((View) playerView).getParent() instanceof ViewGroup) {
            ((ViewGroup) ((View) playerView).getParent()).removeView((View) playerView);
        }
        viewAttached = false;
    }

    @Override
    public boolean startPlay(Activity activity, View anchor, View secondary, int width, int scrollX, VideoInfo video) {
        init(activity, anchor, secondary, width, scrollX, video);
        for (VideoController2 controller : controllers) {
            if (!controller.canPlay(video)) {
                return false;
            }
        }
        resumePlay(activity);
        return true;
    }

    @Override
    public void continuePlay(Activity activity, View anchor, View secondary, int width, int scrollX, VideoInfo video) {
        init(activity, anchor, secondary, width, scrollX, video);
        if (playing) {
            hideCover();
            refreshProgress();
        }
    }

    /** Asks the player for the current video. */
    @Override
    public void resumePlay(Activity activity) {
        this.activity = activity;
        hasError = false;
        completed = false;
        prepared = false;
        VideoInfo video = getCurrentVideo();
        playerPresenter.recordVideo(video);
        if (playerView != null) {
            playerView.onVideoPreparing(video);
        }
        for (VideoController2 controller : controllers) {
            controller.onLoadingStart();
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onPreparing(video);
        }
        VideoPlayerManager.getInstance().requestPlay(video.getUrl());
    }

    public void showCover() {
        if (playerView != null) {
            playerView.hideView();
        }
    }

    public void hideCover() {
        if (playerView != null) {
            playerView.showView();
        }
    }

    public void showNetworkError() {
        hasError = true;
        for (VideoController2 controller : controllers) {
            controller.showError(null);
        }
    }

    /** Clears the error and loading marks of the player view before the video shows. */
    public void resetPlayer() {
        hasError = false;
        if (playerView != null) {
            playerView.hideLoading();
            playerView.resetControls();
        }
    }

    public void resetControllers() {
        for (VideoController2 controller : controllers) {
            controller.reset();
        }
    }

    public void reset() {
        playing = false;
        paused = false;
        prepared = false;
        resetControllers();
        for (VideoController2 controller : controllers) {
            controller.onPlayerReset();
        }
    }

    protected void onReset(Integer status) {
        reset();
        startPosition = 0;
        adPending = true;
    }

    public boolean showControllers(int duration) {
        if (destroyed || !controlsVisible) {
            return false;
        }
        for (VideoController2 controller : controllers) {
            controller.showControllers(true, duration);
        }
        if (playerView != null) {
            playerView.onControllerVisibilityChanged(true, true);
        }
        if (panelVisibilityListener != null) {
            panelVisibilityListener.onShowPanel(getCurrentVideo());
        }
        return true;
    }

    public void hideControllers() {
        for (VideoController2 controller : controllers) {
            controller.hideControllers(true);
        }
        if (playerView != null) {
            playerView.onControllerVisibilityChanged(false, true);
        }
        if (panelVisibilityListener != null) {
            panelVisibilityListener.onHidePanel(getCurrentVideo());
        }
    }

    /**
     * Reads the position of the player (ms) and hands it on in seconds, the unit of the video's
     * duration that the tracker, the reports and the controller views count in.
     */
    public long refreshProgress() {
        long position = getPosition();
        playerState.setPosition(position / 1000);
        onProgress(position / 1000, getCurrentVideo().getDuration());
        return position;
    }

    public void onProgress(long progress, long total) {
        int percent = total > 0 ? (int) (progress * 100 / total) : 0;
        if (playerView != null) {
            playerView.onProgressUpdate(progress, total, percent);
        }
        for (VideoController2 controller : controllers) {
            controller.onProgress(progress, total, progressMode);
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onProgress(getCurrentVideo(), progress, total);
        }
    }

    public void notifyPlayStarted() {
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onStart(getCurrentVideo());
        }
    }

    // Screen changes.

    public void onShow() {
        if (playerView != null) {
            playerView.onVideoShow(getCurrentVideo());
        }
    }

    public void onHide() {
        if (playerView != null) {
            playerView.onVideoHide();
        }
    }

    public void onShown() {
    }

    public void onFragmentHidden() {
        stopPlayback();
    }

    public void onVisibleFinished() {
        hideControllers();
    }

    public void onRefresh() {
        stopPlayback();
    }

    /** The current video ends here; the next one is not started. */
    public void onLeave() {
        onCurrentItemReady(getCurrentVideo());
    }

    public void onCurrentItemReady(VideoInfo video) {
        stopPlayback();
    }

    public void notifyItemLoaded(VideoInfo video) {
        for (VideoController2 controller : controllers) {
            controller.onVideoInfoUpdated(video);
        }
    }

    /** Shows another video in the same views. */
    protected void loadItem(VideoInfo video, boolean showFront) {
        stopPlayback();
        setNextVideo(video);
        for (VideoController2 controller : controllers) {
            controller.onVideoChanged(video);
        }
        if (showFront) {
            showCover();
        } else {
            resumePlay(activity);
        }
    }

    /** Plays the chosen video of the list in place of the current one. */
    public void onArticleChanged(VideoInfo video, String memo) {
        loadItem(video, false);
    }

    public void onPlayPaused() {
        paused = true;
        VideoInfo video = getCurrentVideo();
        if (playerView != null) {
            playerView.onVideoPause();
        }
        for (VideoController2 controller : controllers) {
            controller.onVideoPause(video);
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onPause(video);
        }
    }

    public void onPlayResumed() {
        paused = false;
        VideoInfo video = getCurrentVideo();
        if (playerView != null) {
            playerView.onVideoResume(video);
        }
        for (VideoController2 controller : controllers) {
            controller.onResume();
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onResume(video);
        }
    }

    // VideoController: binding to the screens.

    @Override
    public void bindPresenters(Activity activity, FloatView floatView, VideoPresenterFactory.PresenterHolder... holders) {
        this.activity = activity;
        setPresenterCallback(floatView);
    }

    @Override
    public void bindFragment(Fragment fragment, FloatView floatView, VideoPresenterFactory.PresenterHolder... holders) {
        bindPresenters(fragment.getActivity(), floatView, holders);
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
        if (pausedByHost) {
            pausedByHost = false;
            VideoPlayerManager.getInstance().requestStart();
        }
        onShow();
    }

    @Override
    public void detachActivity(Activity activity) {
        if (playing && !paused) {
            pausedByHost = true;
            VideoPlayerManager.getInstance().requestPause();
        }
        for (VideoController2 controller : controllers) {
            controller.onHostPause();
        }
    }

    @Override
    public void destroyActivity(Activity activity) {
        if (activity == this.activity) {
            destroy();
        }
    }

    @Override
    public void attachFragment(Fragment fragment) {
        attachActivity(fragment.getActivity());
    }

    @Override
    public void detachFragment(Fragment fragment) {
        onFragmentHidden();
    }

    @Override
    public void destroyFragment(Fragment fragment) {
        destroyActivity(fragment.getActivity());
    }

    @Override
    public void onFragmentStop(Fragment fragment) {
        onActivityStop(fragment.getActivity());
    }

    @Override
    public void onActivityStop(Activity activity) {
        if (playing && !getCurrentVideo().isSticky()) {
            stopPlayback();
        }
    }

    @Override
    public void setPresenterCallback(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void initialize(Context context) {
        destroyed = false;
    }

    @Override
    public void destroy() {
        stopPlayback();
        for (VideoController2 controller : controllers) {
            controller.onDetach();
        }
        detachVideoView();
        if (playerView != null) {
            playerView.release();
        }
        destroyed = true;
        activity = null;
    }

    @Override
    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    // VideoController: playback control.

    @Override
    public void setStartPosition(long position) {
        startPosition = position;
    }

    @Override
    public void beginSwitch() {
        if (playerView != null) {
            playerView.onVideoSwitch(getCurrentVideo());
        }
    }

    /** Pauses the video; the player's own report of the pause then finds it paused already. */
    @Override
    public void pause() {
        if (!paused) {
            VideoPlayerManager.getInstance().requestPause();
            onPlayPaused();
        }
    }

    @Override
    public void resume() {
        if (paused) {
            VideoPlayerManager.getInstance().requestStart();
            onPlayResumed();
        }
    }

    @Override
    public void stopCurrent() {
        stopPlayback();
    }

    @Override
    public void stopPlayback() {
        VideoInfo video = getCurrentVideo();
        boolean wasPlaying = playing;
        playing = false;
        paused = false;
        VideoPlayerManager.getInstance().cancelPreparing();
        if (playerPresenter.isBusy()) {
            playerPresenter.releasePlayer();
        }
        for (VideoController2 controller : controllers) {
            controller.onStop();
        }
        if (wasPlaying) {
            for (PlaybackEventListener listener : playbackEventListeners) {
                listener.onStop(video);
            }
        }
        showCover();
    }

    @Override
    public void release() {
        playing = false;
        prepared = false;
        if (playerView != null) {
            playerView.onVideoRelease();
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onRelease(getCurrentVideo());
        }
    }

    @Override
    public void updateVideo(VideoInfo video) {
        for (VideoController2 controller : controllers) {
            controller.onVideoInfoUpdated(video);
        }
    }

    @Override
    public void updateVideo(VideoInfo video, PlayTracker tracker) {
        video.setTracker(tracker);
        playerState = tracker;
        playHistory.setNextVideo(video);
        updateVideo(video);
    }

    @Override
    public void playVideo(VideoInfo video) {
        setNextVideo(video);
        resumePlay(activity);
    }

    @Override
    public void prepareVideo(VideoInfo video) {
        setNextVideo(video);
        for (VideoController2 controller : controllers) {
            controller.onVideoChanged(video);
        }
    }

    @Override
    public void switchVideo(VideoInfo video) {
        stopPlayback();
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onSwitch(video);
        }
        playVideo(video);
    }

    @Override
    public void finishVideo(VideoInfo video, String reason) {
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onFinish(video);
        }
    }

    @Override
    public void replay() {
        startPosition = 0;
        for (VideoController2 controller : controllers) {
            controller.onReplay();
        }
        resumePlay(activity);
    }

    @Override
    public void seekTo(long milliSecs) {
        playerPresenter.getPlayer().seekTo(milliSecs);
        if (playerView != null) {
            playerView.onVideoSeek(milliSecs);
        }
    }

    @Override
    public void setVideoStartTime(long startVideoTimestamp) {
        videoStartTime = startVideoTimestamp;
    }

    @Override
    public void setAdStartTime(long startAdTimestamp) {
        adStartTime = startAdTimestamp;
    }

    @Override
    public void onAdStart() {
        adPending = false;
    }

    @Override
    public void onAdComplete() {
        for (VideoController2 controller : controllers) {
            controller.reset();
            controller.onVideoChanged(getCurrentVideo());
        }
    }

    @Override
    public void skipAd() {
        onAdComplete();
    }

    @Override
    public void mute() {
        playerPresenter.mute();
        if (playerView != null) {
            playerView.onMuteChanged(true);
        }
        for (VideoController2 controller : controllers) {
            controller.onMute();
        }
    }

    @Override
    public void unmute() {
        playerPresenter.unmute();
        if (playerView != null) {
            playerView.onMuteChanged(false);
        }
        for (VideoController2 controller : controllers) {
            controller.onUnmute();
        }
    }

    @Override
    public void lock() {
        locked = true;
    }

    @Override
    public void unlock() {
        locked = false;
    }

    @Override
    public void enterFullscreen() {
        fullscreen = true;
        playerPresenter.setFullScreen(true);
        if (playerView != null) {
            playerView.switchFullScreen(getCurrentVideo(), true);
        }
        for (VideoController2 controller : controllers) {
            controller.onEnterFullScreen(getCurrentVideo(), false);
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onEnterFullScreen(getCurrentVideo());
        }
    }

    @Override
    public void exitFullscreen() {
        fullscreen = false;
        playerPresenter.setFullScreen(false);
        if (playerView != null) {
            playerView.switchNormalScreen(getCurrentVideo(), true);
        }
        for (VideoController2 controller : controllers) {
            controller.onExitFullScreen(getCurrentVideo(), false);
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onExitFullScreen(getCurrentVideo());
        }
    }

    @Override
    public void onBackPressed() {
        for (VideoController2 controller : controllers) {
            if (controller.handleBackPressed()) {
                return;
            }
        }
        if (fullscreen) {
            exitFullscreen();
        }
    }

    @Override
    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        if (visible) {
            showControllers(3000);
        } else {
            hideControllers();
        }
    }

    @Override
    public void setControlsVisibility(int visibility) {
        setControlsVisible(visibility == View.VISIBLE);
    }

    @Override
    public void showLoading() {
        if (playerView != null) {
            playerView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (playerView != null) {
            playerView.hideLoading();
        }
    }

    @Override
    public void showError() {
        showNetworkError();
    }

    @Override
    public void hideError() {
        hasError = false;
        resetControllers();
    }

    @Override
    public void showShare() {
        showControllers(0);
    }

    @Override
    public void hideShare() {
        hideControllers();
    }

    @Override
    public void showRecommend() {
        showControllers(0);
    }

    @Override
    public void hideRecommend() {
        hideControllers();
    }

    @Override
    public void showNetworkTip() {
        if (playerView != null) {
            playerView.showTip(null);
        }
    }

    @Override
    public void hideNetworkTip() {
        if (playerView != null) {
            playerView.showTip(null, null);
        }
    }

    @Override
    public void showPlayButton() {
        if (playerView != null) {
            playerView.showControls();
        }
    }

    @Override
    public void hidePlayButton() {
        if (playerView != null) {
            playerView.hideControls();
        }
    }

    @Override
    public void showEmpty(VideoInfo video) {
        showRelated(video, new ArrayList<VideoInfo>());
    }

    // VideoController: state.

    @Override
    public boolean isChecked() {
        return destroyed;
    }

    @Override
    public boolean isBlocked() {
        return locked;
    }

    @Override
    public boolean isShowing() {
        return containerView != null && containerView.isShown();
    }

    @Override
    public boolean isFullscreen() {
        return fullscreen;
    }

    @Override
    public boolean isActive() {
        return !destroyed;
    }

    @Override
    public boolean isPlaying() {
        return playing && !paused;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isBuffering() {
        return buffering;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public boolean isAdPlaying() {
        return getPlayState() == -2;
    }

    @Override
    public boolean isMuted() {
        return playerPresenter.isMuted();
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isStopped() {
        return !playing;
    }

    @Override
    public long getPosition() {
        return playerPresenter.isActive() ? playerPresenter.getPlayer().getCurrentPosition() : 0;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public float getPlaybackSpeed() {
        return 1f;
    }

    // VideoController: player events from VideoPlayerManager.

    /** The player started: the cover goes and every view and listener is told. */
    @Override
    public void play() {
        if (destroyed) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected() && !getCurrentVideo().isCached()) {
            stopPlayback();
            showNetworkError();
            return;
        }
        playing = true;
        paused = false;
        resetPlayer();
        hideCover();
        VideoInfo video = getCurrentVideo();
        if (playerView != null) {
            playerView.onVideoStart(video);
        }
        for (VideoController2 controller : controllers) {
            controller.onVideoStart(video);
        }
        if (tracker != null) {
            tracker.onStart(video);
        }
        notifyPlayStarted();
    }

    @Override
    public void switching() {
        beginSwitch();
    }

    @Override
    public void preparing() {
        for (VideoController2 controller : controllers) {
            controller.onLoadingStart();
        }
        if (playerView != null) {
            playerView.onVideoLoading(getCurrentVideo());
        }
    }

    /** The media is ready: playback starts from the saved position. */
    @Override
    public void prepare() {
        prepared = true;
        VideoInfo video = getCurrentVideo();
        for (VideoController2 controller : controllers) {
            controller.onLoadingEnd();
            controller.onVideoPrepared(video);
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onPrepared(video);
        }
        if (startPosition > 0) {
            seekTo(startPosition * 1000);
            startPosition = 0;
        }
        VideoPlayerManager.getInstance().startProgressUpdates();
        progressHandler.removeCallbacks(progressTicker);
        progressHandler.postDelayed(progressTicker, 1000);
    }

    @Override
    public void prepared() {
        onPrepared();
    }

    @Override
    public void complete() {
        playing = false;
        completed = true;
        playerState.setPosition(getPosition() / 1000);
        playerState.markFinished();
        VideoInfo video = getCurrentVideo();
        if (playerView != null) {
            playerView.onVideoComplete(video);
        }
        for (VideoController2 controller : controllers) {
            controller.onVideoComplete(video);
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onComplete(video);
        }
        // A continuous presenter that may play on goes on with the next video of its queue.
        if (this instanceof VideoPlaybackPresenter && ((VideoPlaybackPresenter) this).canAutoPlay()) {
            ((VideoPlaybackPresenter) this).onPlayComplete();
        } else {
            onLeave();
        }
    }

    @Override
    public void error() {
        playing = false;
        hasError = true;
        if (playerView != null) {
            playerView.onVideoError();
        }
        for (VideoController2 controller : controllers) {
            controller.showError(null);
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onError(getCurrentVideo());
        }
    }

    @Override
    public void unknown() {
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onUnknown(getCurrentVideo());
        }
    }

    @Override
    public void bufferStart() {
        buffering = true;
        for (VideoController2 controller : controllers) {
            controller.onBufferingStart();
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onBufferStart(getCurrentVideo());
        }
    }

    @Override
    public void bufferEnd() {
        buffering = false;
        for (VideoController2 controller : controllers) {
            controller.onBufferingEnd();
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onBufferEnd(getCurrentVideo());
        }
    }

    @Override
    public void bufferingUpdate(int percent) {
        if (playerView != null) {
            playerView.onBufferingUpdate(buffering, percent);
        }
    }

    @Override
    public void dragStart() {
        if (playerView != null) {
            playerView.onVideoDragStart();
        }
        for (VideoController2 controller : controllers) {
            controller.onSeekStart();
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onDragStart(getCurrentVideo());
        }
    }

    @Override
    public void dragEnd() {
        if (playerView != null) {
            playerView.onVideoDragEnd((int) getPosition());
        }
        for (VideoController2 controller : controllers) {
            controller.onSeekEnd();
        }
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onDragEnd(getCurrentVideo());
        }
    }

    @Override
    public void audioFocusLoss() {
        if (isPlaying()) {
            VideoPlayerManager.getInstance().requestPause();
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onSizeChanged(getCurrentVideo(), width, height);
        }
    }

    @Override
    public void onDurationChanged(int duration) {
        getCurrentVideo().duration = duration;
    }

    @Override
    public void onRenderStart() {
        hideCover();
        hideLoading();
    }

    @Override
    public void onDragStart(int x, int y) {
        dragStart();
    }

    @Override
    public void onDragMove(int x, int y) {
        if (playerView != null) {
            playerView.onVideoSeek(getPosition());
        }
    }

    @Override
    public void onScreenOn() {
        if (paused && playerPresenter.isPendingResume()) {
            VideoPlayerManager.getInstance().requestStart();
        }
    }

    @Override
    public void onScreenOff() {
        if (isPlaying()) {
            VideoPlayerManager.getInstance().requestPause();
        }
    }

    @Override
    public void onNetworkChanged() {
        for (VideoController2 controller : controllers) {
            controller.onNetworkChanged();
        }
    }

    // VideoController: listeners.

    @Override
    public void addPlaybackEventListener(PlaybackEventListener listener) {
        if (listener != null && !playbackEventListeners.contains(listener)) {
            playbackEventListeners.add(listener);
        }
    }

    @Override
    public void removePlaybackEventListener(PlaybackEventListener listener) {
        playbackEventListeners.remove(listener);
    }

    @Override
    public List<PlaybackEventListener> getPlaybackListeners() {
        return playbackEventListeners;
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
    }

    @Override
    public void setSeekListener(SeekListener listener) {
    }

    @Override
    public void setCompletionListener(CompletionListener listener) {
    }

    @Override
    public void setScreenListener(ScreenListener listener) {
    }

    @Override
    public void setShareListener(VideoShareControllerView.ShareListener listener) {
        shareListener = listener;
    }

    @Override
    public void setPanelVisibilityListener(VideoViewListeners.PanelVisibilityListener listener) {
        panelVisibilityListener = listener;
    }

    @Override
    public void setPlayerCallbacks(PlayerCallbacks callbacks) {
        tracker = callbacks;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void onItemShown(VideoInfo video) {
        for (PlaybackEventListener listener : playbackEventListeners) {
            listener.onSelect(video);
        }
    }
}
