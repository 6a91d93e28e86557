/*
 * Drives continuous playback: when a video ends or auto-advances, the player is reset and the head
 * of the current video's related list is queued through playHistory. List controllers and an
 * optional PlaybackListener get a call for each step. Controller refreshes are coalesced during
 * refreshProgress: refreshControllers only records a pending request while suppressRefresh is set,
 * and refreshProgress runs one refresh after the base call returns. The playEnabled flag, the
 * inherited playing and destroyed flags and the shared playHistory link the methods. play gates on
 * the network and the session stack, and a parent video's playlist is kept in step with the
 * current video's related list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.wellatro.news.view.controller.VideoContinueTipControllerView;
import com.wellatro.news.view.controller.VideoErrorControllerView;
import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoShareControllerView;

import java.util.List;

/**
 * Fields used unqualified below, such as controllers, playHistory, playing, destroyed,
 * positionCheckPending and progressMode, are not declared here and come from the article
 * controller this class extends.
 */
public class ContinuousVideoPresenterV2 extends VideoArticleController implements VideoPlaybackPresenter {

    /**
     * Auto-play switch; it starts true and is only read here, by canAutoPlay and showControllers.
     */
    private boolean autoPlayEnabled3 = true;
    /**
     * Whether moving on to a further video is allowed. onPlayCancel, an empty related list in
     * playNextFromQueue, refreshControllers when not resuming, and setPlayEnabled(false) clear it.
     * checkNetworkThenPlay when online, setPlaylist and reset set it again.
     */
    private boolean playEnabled = true;
    // Favorite state for each video
    private boolean favorite = false;
    // Flag for controllers show and hide
    private boolean controllersInitialized = false;

    // Defer controller refreshes while refreshProgress() runs
    private volatile boolean suppressRefresh = false;
    /**
     * Set when a refresh is asked for while suppressed; any number of such requests collapse into
     * the single refresh refreshProgress runs afterwards. Both flags are volatile, so a write on
     * one thread is visible on another.
     */
    private volatile boolean pendingRefresh = false;

    /**
     * Optional observer; every callback site checks it for null, so leaving it unset only silences
     * the notifications.
     */
    private PlaybackListener playbackListener;

    @Override
    public boolean canAutoPlay() {
        // All four must hold: the auto-play switch, the manager's continuous-play flag returned by
        // isNetworkConnected, playEnabled, and a network type equal to 1. Any one false gives
        // false.
        return autoPlayEnabled3 && isNetworkConnected() && playEnabled
                && NetworkUtils.getNetworkType() == 1;
    }

    @Override
    public boolean isNetworkConnected() {
        // Despite its name this returns the player manager's continuous-play setting; the
        // connectivity test used by play and checkNetworkThenPlay is
        // NetworkUtils.isNetworkConnected.
        return VideoPlayerManager2.getInstance().isContinuousPlay();
    }

    @Override
    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    /**
     * Tells list controllers that playback is going back, passing the video that is current before
     * the switch, and hands the target to the listener. playPreviousVideo starts playback
     * afterwards.
     */
    public void switchToVideo(VideoInfo item) {
        for (VideoController2 controller : controllers) {
            if (controller instanceof VideoListController) {
                ((VideoListController) controller).onPlayPrevious(getCurrentVideo());
            }
        }

        if (playbackListener != null) {
            playbackListener.onVideoStart(item);
        }
    }

    @Override
    public void onProgress(long progress, long total) {
        // A pending position check fires when progress equals the tracker's stored position:
        // stored 5000 and progress 5000 clears the flag and replays. Because the flag is cleared,
        // it fires at most once per arming.
        if (positionCheckPending && getVideoInfo().getPlayTracker().getPosition() == progress) {
            positionCheckPending = false;
            replay();
        }

        // Every controller, not only list controllers, gets the progress with the current
        // progressMode; then the tracker and the event listeners get it.
        for (VideoController2 controller : controllers) {
            controller.onProgress(progress, total, progressMode);
        }

        if (tracker != null) {
            tracker.onProgress(getVideoInfo(), progress, total);
        }

        if (playbackEventListeners != null) {
            for (PlaybackEventListener listener : playbackEventListeners) {
                listener.onProgress(getVideoInfo(), progress, total);
            }
        }
    }

    @Override
    public long refreshProgress() {
        // While the base call runs, refreshControllers only sets pendingRefresh. Three requests
        // during it lead to one refresh after it returns, and no requests lead to none.
        suppressRefresh = true;
        long progress = super.refreshProgress();
        suppressRefresh = false;
        if (pendingRefresh) {
            pendingRefresh = false;
            // The flag is cleared before the deferred refresh, which sees suppressRefresh off and
            // so does the work at once.
            refreshControllers();
        }
        return progress;
    }

    @Override
    public void onPlayerReady() {
        // Controllers and the listener get the current video together with canAutoPlay, so they
        // can show whether playback will go on by itself.
        for (VideoController2 controller : controllers) {
            if (controller instanceof VideoListController) {
                ((VideoListController) controller).onNextVideoSelected(getCurrentVideo(), canAutoPlay());
            }
        }

        if (playbackListener != null) {
            playbackListener.onVideoStartWithState(getCurrentVideo(), canAutoPlay());
        }
    }

    @Override
    public void onPlayComplete() {
        // The player is reset and armed controllers get the hide state before the next video is
        // queued; controllers and the listener are told after the queue has moved.
        resetPlayer();

        setControllersHidden(false);
        playNextFromQueue();

        for (VideoController2 controller : controllers) {
            if (controller instanceof VideoListController) {
                ((VideoListController) controller).onPlayNext(getActiveVideo());
            }
        }

        if (playbackListener != null) {
            playbackListener.onVideoStop(getActiveVideo());
        }
    }

    @Override
    public void onAutoNext() {
        log("doAutoNext: ");
        // The player is reset before the next video is queued, then controllers and the listener
        // get the active video.
        resetPlayer();

        playNextFromQueue();

        for (VideoController2 controller : controllers) {
            if (controller instanceof VideoListController) {
                ((VideoListController) controller).onNextVideoLoaded(getActiveVideo());
            }
        }

        if (playbackListener != null) {
            playbackListener.onVideoNext(getActiveVideo());
        }
    }

    @Override
    public void resumePlay(Activity context) {
        // Base resume runs first; list controllers then get onListStart and the listener
        // onPlaybackStart.
        super.resumePlay(context);

        for (VideoController2 controller : controllers) {
            if (controller instanceof VideoListController) {
                ((VideoListController) controller).onListStart();
            }
        }

        if (playbackListener != null) {
            playbackListener.onPlaybackStart();
        }
    }

    @Override
    public void onPlayStop() {
        // Stopping re-arms the list controllers through initControllers, which also disables
        // moving on when a video was playing.
        initControllers();

        if (playbackListener != null) {
            playbackListener.onPlaybackStop();
        }
    }

    @Override
    public void onVideoSelected(VideoInfo item) {
        // The network check runs before notifying; list controllers are then sent
        // onNextVideoFailed for the chosen item and the listener onVideoSwitch.
        checkNetworkThenPlay(item);

        for (VideoController2 controller : controllers) {
            if (controller instanceof VideoListController) {
                ((VideoListController) controller).onNextVideoFailed(item);
            }
        }

        if (playbackListener != null) {
            playbackListener.onVideoSwitch(item);
        }
    }

    @Override
    public void onPrepared() {
        // Records the video unless resuming. The last-entry check compares references, so history
        // [A] and preparing A again leaves [A], while an equal but distinct copy is added.
        if (!isResumed()) {
            List<VideoInfo> history = playHistory.getVideos();
            if (isListEmpty(history) || (history.get(history.size() - 1) != getVideoInfo())) {
                playHistory.addVideo(getVideoInfo());
            }
        }
        super.onPrepared();
        // Only a resumed presenter, which skipped the history update above, sends the
        // recommendation data to continue-tip controllers after the base prepare.
        if (isResumed()) {
            for (VideoController2 controller : controllers) {
                if (controller instanceof VideoContinueTipControllerView) {
                    // Every history entry but the last, or null when history is null or empty; [A,
                    // B, C] gives a view of [A, B].
                    List<VideoInfo> history = playHistory.getVideos() == null || playHistory.getVideos().size() < 1 ? null : playHistory.getVideos().subList(0, playHistory.getVideos().size() - 1);
                    ((VideoContinueTipControllerView) controller).onRecommendLoaded(playSource, getScreenMode(), canAutoPlay(), getVideoInfo().getRelatedVideos(), history);
                }
            }
        }
    }

    @Override
    public void init(Activity activity, View playerViewContainer, View controllerPanel, int successHandler, int failHandler, VideoInfo item) {
        super.init(activity, playerViewContainer, controllerPanel, successHandler, failHandler, item);
        // Same history rule as onPrepared, applied to the item passed in after the base init has
        // run.
        if (!isResumed()) {
            List<VideoInfo> history = playHistory.getVideos();
            if (isListEmpty(history) || (history.get(history.size() - 1) != item)) {
                playHistory.addVideo(item);
            }
        }
    }

    /**
     * Chooses onListCleared when the continuous-play flag is on and onContinuousPlayStop when it
     * is off.
     */
    private void updateNetworkControls() {
        if (isNetworkConnected()) {
            for (VideoController2 controller : controllers) {
                if (controller instanceof VideoListController) {
                    ((VideoListController) controller).onListCleared();
                }
            }
        } else {
            for (VideoController2 controller : controllers) {
                if (controller instanceof VideoListController) {
                    ((VideoListController) controller).onContinuousPlayStop();
                }
            }
        }
    }

    @Override
    public void setFavoriteState(boolean favorite) {
        // Stored first so updateFavoriteControls reads the new value.
        this.favorite = favorite;
        updateFavoriteControls();
    }

    @Override
    public void onFavoriteChanged() {
        // Re-sends the stored favorite state, then reports it to the listener in the slot the
        // interface names hasNext.
        updateFavoriteControls();
        if (playbackListener != null) {
            playbackListener.onVideoStopWithState(getCurrentVideo() ,favorite);
        }
    }

    /**
     * Every VideoListController gets setFavorite or setUnFavorite to mirror the favorite field.
     */
    private void updateFavoriteControls() {
        if (favorite) {
            for (VideoController2 controller : controllers) {
                if (controller instanceof VideoListController) {
                    ((VideoListController) controller).setFavorite();
                }
            }
        } else {
            for (VideoController2 controller : controllers) {
                if (controller instanceof VideoListController) {
                    ((VideoListController) controller).setUnFavorite();
                }
            }
        }
    }

    @Override
    public void onPlayCancel() {
        // Cleared before notifying, so the canAutoPlay passed to onRecommendLoaded below is false.
        playEnabled = false;

        for (VideoController2 controller : controllers) {
            if (controller instanceof VideoListController) {
                ((VideoListController) controller).onCancel(getCurrentVideo(), isNetworkConnected(), playing);
            }
        }
        // Only while a video plays do list controllers get the recommendation data again, with
        // auto-play now off.
        if (playing) {
            for (VideoController2 controller : controllers) {
                if (controller instanceof VideoListController) {
                    // Every history entry but the last, or null when history is null or empty; [A,
                    // B, C] gives a view of [A, B].
                    List<VideoInfo> history = playHistory.getVideos() == null || playHistory.getVideos().size() < 1 ? null : playHistory.getVideos().subList(0, playHistory.getVideos().size() - 1);
                    ((VideoListController) controller).onRecommendLoaded(playSource, getScreenMode(), canAutoPlay(), getVideoInfo().getRelatedVideos(), history);
                }
            }
        }

        if (playbackListener != null) {
            playbackListener.onCancel(getCurrentVideo());
        }
    }

    @Override
    public void setPlayEnabled(boolean playEnabled) {
        // Acts only on a real change. The refresh it triggers is deferred if refreshProgress is
        // running at that moment.
        if (this.playEnabled != playEnabled) {
            this.playEnabled = playEnabled;
            updateNetworkControls();
            refreshControllers();
        }
    }

    @Override
    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled3;
    }

    @Override
    public boolean isPlaybackActive() {
        // True while playing when auto-play would continue, or when playEnabled is off.
        return playing && (canAutoPlay() || !playEnabled);
    }

    /**
     * Offline, this stops and then calls play, which stops again and shows the network error
     * unless destroyed. Online, it only re-enables playEnabled and leaves starting playback to
     * other calls.
     */
    public void checkNetworkThenPlay(@NonNull VideoInfo videoInfo) {
        if (!NetworkUtils.isNetworkConnected()) {
            stopPlayback();
            play();
        } else {
            playEnabled = true;
        }
    }

    @Override
    public void setPlaylist(List<VideoInfo> playlist) {
        // Ignored after destruction. The new list goes to the current video and, when there is
        // one, to its parent video, so both get the same argument.
        if (!destroyed) {
            playEnabled = true;
            getVideoInfo().setPlaylist(playlist);

            if (getVideoInfo().getParentVideo() != null) {
                getVideoInfo().getParentVideo().setPlaylist(playlist);
            }
        }
    }

    @Override
    public void updateVideo(VideoInfo v, PlayTracker t) {
        // After the base update, the parent video, if any, is given the current video's related
        // list.
        super.updateVideo(v, t);

        if (getVideoInfo().getParentVideo() != null) {
            getVideoInfo().getParentVideo().setPlaylist(getVideoInfo().getRelatedVideos());
        }
    }

    /**
     * Takes the next video from the head of the current video's related list, which is changed in
     * place.
     */
    private void playNextFromQueue() {
        if (!destroyed) {
            VideoInfo item = getCurrentVideo();
            // An empty or null related list ends the run: moving on is disabled, the presenter is
            // marked completed, playback stops and list controllers get onListEnd.
            if (isListEmpty(item.getRelatedVideos())) {
                playEnabled = false;
                setCompleted(true);
                stopPlayback();
                for (VideoController2 controller : controllers) {
                    if (controller instanceof VideoListController) {
                        ((VideoListController) controller).onListEnd();
                    }
                }
            } else {
                List<VideoInfo> playlist = item.getRelatedVideos();
                // For example, related [B, C] becomes [C] and B goes to playHistory as the next
                // video; the network check then runs for the active video.
                VideoInfo nextItem = playlist.get(0);
                playlist.remove(nextItem);
                playHistory.setNextVideo(nextItem);
                checkNetworkThenPlay(getActiveVideo());
            }
        }
    }

    @Override
    public void playPreviousVideo() {
        VideoInfo previousVideo = null;
        List<VideoInfo> history = playHistory.getVideos();
        // Going back needs at least two history entries, so with zero or one entry nothing
        // happens.
        if (!isListEmpty(history) && history.size() > 1) {
            // Drops the current video, as the first equal entry, then pops the new last entry. [A,
            // B, C] with C current leaves [A] and returns B; with the current video absent, C is
            // taken.
            history.remove(getVideoInfo());
            previousVideo = history.remove(history.size() - 1);

            switchToVideo(previousVideo);
        }

        // Only reached with a popped video, which goes to playHistory before the network check
        // runs for the current video.
        if (previousVideo != null) {
            playHistory.setPreviousVideo(previousVideo);
            checkNetworkThenPlay(getCurrentVideo());
        }
    }

    /**
     * Treats null the same as an empty list.
     */
    private boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Both factory hooks pass their arguments through unchanged to the shared factories.
     */
    @Override
    protected PlayerView createPlayerView(Activity activity, VideoInfo.VideoCategory category, int successHandler, int failHandler, VideoController boss) {
        return PlayerViewFactory.createPlayerView(activity, category, successHandler, failHandler, boss);
    }

    @Override
    protected List<VideoController2> createControllers(Activity activity, VideoInfo.VideoCategory category, int successHandler, int failHandler, VideoController boss) {
        return ControllerViewFactory.createControllers(activity, category, successHandler, failHandler, boss);
    }

    public void initControllers() {
        // Does nothing once destroyed; a video that is playing first gets moving on disabled.
        if (!destroyed) {
            if (playing) {
                setPlayEnabled(false);
            }

            // onVideoListLoaded goes out once per arming. setControllersHidden clears the flag, so
            // the next initControllers sends it again.
            if (!controllersInitialized) {
                for (VideoController2 controller : controllers) {
                    if (controller instanceof VideoListController) {
                        ((VideoListController) controller).onVideoListLoaded(getVideoInfo().getRelatedVideos());
                    }
                }
                controllersInitialized = true;
            }
        }
    }

    @Override
    public void setControllersHidden(boolean hidden) {
        // Acts only when initControllers has armed the controllers, and disarms them again.
        if (!destroyed && controllersInitialized) {
            for (VideoController2 controller : controllers) {
                if (controller instanceof VideoListController) {
                    ((VideoListController) controller).onFullScreenChanged(hidden);
                }
            }
            // Cleared before showControllers, whose success path calls this method with true; the
            // cleared flag makes that nested call return at once instead of recursing.
            controllersInitialized = false;
            if (!playing) {
                showControllers(3000);
            }
        }
    }

    @Override
    public void onHide() {
        // Scroll and local videos hide the cover and their container; other categories only hide
        // the player view.
        if (getVideoInfo().getCategory() == VideoInfo.VideoCategory.ARTICLE_SCROLL || getVideoInfo().getCategory() == VideoInfo.VideoCategory.LOCAL) {
            hideCover();
            if (containerView != null)
                containerView.setVisibility(View.GONE);
        } else {
            playerView.hideView();
        }
    }

    @Override
    public void onShow() {
        // Only scroll and local videos react here; the cover comes back only while nothing plays.
        if (getVideoInfo().getCategory() == VideoInfo.VideoCategory.ARTICLE_SCROLL || getVideoInfo().getCategory() == VideoInfo.VideoCategory.LOCAL) {
            if (!playing) {
                showCover();
            }
            if (containerView != null)
                containerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshControllers() {
        // Runs whenever the presenter is alive, whether or not a video is playing.
        if (!destroyed) {
            // While refreshProgress holds suppressRefresh, the request is only recorded and runs
            // once the base progress call returns.
            if (suppressRefresh) {
                pendingRefresh = true;
                return;
            }
            // An empty related list turns moving on off only when not resuming; a resumed
            // presenter keeps playEnabled, so canAutoPlay may still be true.
            if (isListEmpty(getVideoInfo().getRelatedVideos()) && !isResumed()) {
                playEnabled = false;
            }
            for (VideoController2 controller : controllers) {
                if (controller instanceof VideoListController) {
                    List<VideoInfo> history = playHistory.getVideos() == null || playHistory.getVideos().size() < 1 ? null : playHistory.getVideos().subList(0, playHistory.getVideos().size() - 1);
                    ((VideoListController) controller).onRecommendLoaded(playSource, getScreenMode(), canAutoPlay(), getVideoInfo().getRelatedVideos(), history);
                }
                // A controller callback may destroy the presenter; the loop then stops at once and
                // the remaining controllers are skipped.
                if (destroyed) {
                    return;
                }
            }
        }
    }

    @Override
    public void reset() {
        // Base reset runs first, then playing and playEnabled are put back to stopped and enabled.
        super.reset();
        playing = false;
        playEnabled = true;
    }

    @Override
    public boolean showControllers(int width) {
        // List controllers are updated only when the base actually shows the controllers.
        // setControllersHidden(true) then does nothing unless initControllers armed the flag since
        // the last hide.
        if (!destroyed && super.showControllers(width)) {
            for (VideoController2 controller : controllers) {
                if (controller instanceof VideoListController) {
                    ((VideoListController) controller).updateButtonState(getScreenMode(), getPlayerMode(), isNetworkConnected(), autoPlayEnabled3);
                }
            }
            setControllersHidden(true);
            return true;
        }

        return false;
    }

    @Override
    public void play() {
        if (!destroyed) {
            // Offline, the presenter stops and shows the network error instead of starting.
            if (!NetworkUtils.isNetworkConnected()) {
                stopPlayback();
                showNetworkError();
            } else {
                boolean needReset = getPlayState() == -2;
                // A play state of -2 takes the replay path and skips everything below.
                if (getPlayState() == -2) {
                    replay();
                } else {
                    // When this presenter is top of the session stack it is popped. If a session
                    // with a player lies beneath, that player plays its item and this call
                    // returns.
                    if (sessionManager.isTopPlayer(this)) {
                        sessionManager.pop();

                        PlaySession playSession = sessionManager.peek();
                        if (playSession != null && playSession.getPlayer() != null) {
                            playSession.getPlayer().playVideo(playSession.getItem());
                            return;
                        }
                    }
                    // Only scroll videos stop current playback before the reset; local videos go
                    // straight on.
                    if (!needReset && getVideoInfo().getCategory() == VideoInfo.VideoCategory.ARTICLE_SCROLL) {
                        stopPlayback();
                    }

                    // Because playing is still false here, an armed set of controllers may be
                    // shown once by this call.
                    setControllersHidden(false);
                    resetPlayer();

                    if (!hasError) {
                        hideCover();
                    }

                    getVideoInfo().setPlayed(true);

                    // playing is set before the controller loops, so refreshes from here on see a
                    // playing video.
                    playing = true;
                    playerPresenter.recordVideo(getVideoInfo());

                    // The ad path needs no error, an ad on the video, adPending set and a URL
                    // outside the blacklist. It clears adPending, so the next play takes the
                    // normal path.
                    if (!hasError && getVideoInfo().hasAd() && adPending && !UrlFilter.getInstance().isInBlackList(getVideoInfo().getUrl())) {
                        adPending = false;
                        //if need show the ad,don't init the other controller.
                        for (VideoController2 controller : controllers) {
                            // The image-ad and continue-tip controllers start; all others are
                            // hidden, and the tracker, event listeners and refresh are skipped on
                            // this path.
                            if (controller instanceof VideoImageAdControllerView || controller instanceof VideoContinueTipControllerView) {
                                controller.onVideoStart(getVideoInfo());
                            } else {
                                controller.hideControllers(false);
                            }
                        }
                    } else {
                        for (VideoController2 controller : controllers) {
                            // With an error, every controller but the error controller is hidden
                            // and that one is left as it is. Without one, share and image-ad
                            // controllers are hidden and the rest are reset and started.
                            if (hasError || controller instanceof VideoShareControllerView
                                    || controller instanceof VideoImageAdControllerView) {
                                if (!hasError || !(controller instanceof VideoErrorControllerView)) {
                                    controller.hideControllers(false);
                                }
                            } else {
                                controller.reset();
                                controller.onVideoStart(getVideoInfo());
                            }
                        }

                        if (tracker != null) {
                            tracker.onStart(getVideoInfo());
                        }
                        if (playbackEventListeners != null) {
                            for (PlaybackEventListener listener : playbackEventListeners) {
                                listener.onStart(getVideoInfo());
                            }
                        }
                        // Refreshes only on a clean start.
                        if (!hasError) {
                            refreshControllers();
                        }
                    }
                    // After either controller path, a presenter that is top of the session stack
                    // reports that play started.
                    if (sessionManager.isTopPlayer(this)) {
                        notifyPlayStarted();
                    }
                    // Clears any tip on the player view after either controller path.
                    playerView.showTip((String) null);
                }
            }
        }
    }

    @Override
    public void onPlayPaused() {
        // Pause only forwards to the base class; no controller refresh is sent here.
        if (!destroyed) {
            super.onPlayPaused();
        }
    }

    @Override
    public void onPlayResumed() {
        // Resume forwards to the base class and sends the hide state to armed controllers, without
        // a refresh.
        if (!destroyed) {
            super.onPlayResumed();
            setControllersHidden(false);
        }
    }

    @Override
    public boolean isVertical() {
        // Always reports horizontal for this presenter.
        return false;
    }
}
