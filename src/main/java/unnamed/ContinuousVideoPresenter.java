/*
 * Drives continuous playback: when a video finishes, the head of the current video's related list
 * is queued through playHistory, and the list-type controllers and an optional PlaybackListener
 * are told of each step. Most events fan out the same way. A loop sends a matching call to every
 * VideoListController in controllers, then the listener, if set, gets a callback. The playEnabled
 * flag, the inherited playing and destroyed flags and the shared playHistory tie the methods
 * together. playNextFromQueue and playPreviousVideo move through related videos and history,
 * checkNetworkThenPlay and play gate on the network, and canAutoPlay combines the flags for the
 * controllers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.wellatro.news.view.controller.VideoErrorControllerView;
import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoShareControllerView;

import java.util.List;

/**
 * Fields used unqualified below, such as controllers, playHistory, playing, destroyed, hasError
 * and adPending, are not declared here and come from the article controller this class extends.
 */
public class ContinuousVideoPresenter extends VideoArticleController implements VideoPlaybackPresenter {

    /**
     * Auto-play switch; it starts true and is only read here, by canAutoPlay and showControllers.
     */
    private boolean autoPlayEnabled2 = true;
    /**
     * Whether moving on to a further video is allowed. onPlayCancel, an empty related list in
     * playNextFromQueue or refreshControllers, and setPlayEnabled(false) clear it.
     * checkNetworkThenPlay when online, setPlaylist and reset set it again.
     */
    private boolean playEnabled = true;
    // Favorite state for each video
    private boolean favorite = false;
    // Flag for controllers show and hide
    private boolean controllersInitialized = false;

    /**
     * Optional observer; every callback site checks it for null, so leaving it unset only silences
     * the notifications.
     */
    private PlaybackListener playbackListener;

    @Override
    public boolean canAutoPlay() {
        // All four must hold: the auto-play switch, the manager's continuous-play flag returned by
        // isNetworkConnected, playEnabled, and a network type equal to 1. Any one false gives
        // false, so after onPlayCancel this reports false until playEnabled is set again.
        return autoPlayEnabled2 && isNetworkConnected() && playEnabled && NetworkUtils.getNetworkType() == 1;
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
     * the switch, and hands the target to the listener. It does not start playback;
     * playPreviousVideo does that afterwards.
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
        // The queue and history advance before anyone is notified, so the controllers and listener
        // below are told after the change.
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
        // Same order as onPlayComplete: advance first, then notify with the active video.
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
        // Records the video in playHistory unless the presenter is resuming. The last-entry check
        // compares references, so preparing the same object twice in a row adds it once: history
        // [A] and preparing A again leaves [A], while an equal but distinct copy is added.
        if (!isResumed()) {
            List<VideoInfo> history = playHistory.getVideos();
            if (isListEmpty(history) || (history.get(history.size() - 1) != getVideoInfo())) {
                playHistory.addVideo(getVideoInfo());
            }
        }
        // History is updated before the base prepare, so anything the base call triggers already
        // sees the video in playHistory.
        super.onPrepared();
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
     * Chooses between two list-controller calls by the continuous-play flag: onListCleared when it
     * is on, onContinuousPlayStop when it is off.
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
        // Re-sends the stored favorite state, then reports it to the listener through
        // onVideoStopWithState, in the slot the interface names hasNext.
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
                    // History handed on is every entry but the last, or null when history is null
                    // or empty. For example, [A, B, C] gives a view of [A, B], leaving out the
                    // most recently added entry.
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
        // Acts only on a real change, so repeated calls with the same value send no controller
        // updates.
        if (this.playEnabled != playEnabled) {
            this.playEnabled = playEnabled;
            updateNetworkControls();
            refreshControllers();
        }
    }

    @Override
    public boolean isAutoPlayEnabled() {
        return autoPlayEnabled2;
    }

    @Override
    public boolean isPlaybackActive() {
        // True while playing when auto-play would continue, or when playEnabled is off. Playing
        // with playEnabled on but canAutoPlay false gives false.
        return playing && (canAutoPlay() || !playEnabled);
    }

    /**
     * Offline, this stops and then calls play, which finds the network still missing and, unless
     * destroyed, stops again and shows the network error. Online, it only re-enables playEnabled
     * and leaves starting playback to other calls.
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
        // Ignored after destruction; otherwise re-enables moving on and stores the new list on the
        // current VideoInfo.
        if (!destroyed) {
            playEnabled = true;
            getVideoInfo().setPlaylist(playlist);
        }
    }

    /**
     * Takes the next video from the head of the current video's related list, which is changed in
     * place.
     */
    public void playNextFromQueue() {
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
            // Drops the current video, as the first equal entry, then pops the new last entry as
            // the target. With [A, B, C] and C current, this leaves [A] and returns B. If the
            // current video is absent, the last entry, C, is taken instead.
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
            // When nothing plays, the controllers are shown with an argument of 3000.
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
        // Skipped unless the presenter is alive and a video is playing.
        if (!destroyed && playing) {
            // An empty related list turns moving on off directly, not through setPlayEnabled, so
            // no network-control update or second refresh follows, and canAutoPlay below reads
            // false.
            if (isListEmpty(getVideoInfo().getRelatedVideos())) {
                playEnabled = false;
            }
            for (VideoController2 controller : controllers) {
                if (controller instanceof VideoListController) {
                    List<VideoInfo> history = playHistory.getVideos() == null || playHistory.getVideos().size() < 1 ? null : playHistory.getVideos().subList(0, playHistory.getVideos().size() - 1);
                    ((VideoListController) controller).onRecommendLoaded(playSource, getScreenMode(), canAutoPlay(), getVideoInfo().getRelatedVideos(), history);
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
                    ((VideoListController) controller).updateButtonState(getScreenMode(), getPlayerMode(), isNetworkConnected(), autoPlayEnabled2);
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
                // A play state of -2 takes the replay path and skips everything below.
                boolean needReset = getPlayState() == -2;


                if (getPlayState() == -2) {
                    replay();
                } else {
                    // When this presenter is top of the session stack it is popped. If a session
                    // with a player lies beneath, that player plays its item and this call returns
                    // without starting anything here.
                    if (sessionManager.isTopPlayer(this)) {
                        sessionManager.pop();

                        PlaySession playSession = sessionManager.peek();
                        if (playSession != null && playSession.getPlayer() != null) {
                            playSession.getPlayer().playVideo(playSession.getItem());
                            return;
                        }
                    }
                    // Scroll and local videos stop current playback before the player is reset.
                    if (!needReset && (getVideoInfo().getCategory() == VideoInfo.VideoCategory.ARTICLE_SCROLL || getVideoInfo().getCategory() == VideoInfo.VideoCategory.LOCAL)) {
                        stopPlayback();
                    }

                    // Sends the hide state to armed list controllers. Because playing is still
                    // false here, this may also show the controllers once.
                    setControllersHidden(false);
                    resetPlayer();

                    if (!hasError) {
                        hideCover();
                    }

                    getVideoInfo().setPlayed(true);

                    // playing is set before the controller loops, so refreshControllers below
                    // passes its playing check.
                    playing = true;
                    playerPresenter.recordVideo(getVideoInfo());

                    // The ad path needs no error, an ad on the video, adPending set and a URL
                    // outside the blacklist. It clears adPending, so the next play takes the
                    // normal path.
                    if (!hasError && getVideoInfo().hasAd() && adPending && !UrlFilter.getInstance().isInBlackList(getVideoInfo().getUrl())) {
                        adPending = false;
                        //if need show the ad,don't init the other controller.
                        for (VideoController2 controller : controllers) {
                            // Only the image-ad controller starts; all others are hidden, and the
                            // tracker, event listeners and refresh are skipped on this path.
                            if (controller instanceof VideoImageAdControllerView) {
                                controller.onVideoStart(getVideoInfo());
                            } else {
                                controller.hideControllers(false);
                            }
                        }
                    } else {
                        for (VideoController2 controller : controllers) {

                            // With an error, every controller is hidden except the error
                            // controller, which is left as it is. Without one, share and image-ad
                            // controllers are hidden and every other controller is reset and
                            // started.
                            if (hasError || controller instanceof VideoShareControllerView || controller instanceof VideoImageAdControllerView) {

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

                        // Refreshes only on a clean start, sending recommendations now that
                        // playing is true.
                        if (!hasError) {
                            refreshControllers();
                        }
                    }
                    // Clears any tip on the player view after either controller path.
                    playerView.showTip((String) null);
                }
            }
        }
    }

    @Override
    public void onPlayPaused() {
        if (!destroyed) {
            // Base pause runs first, then controllers get the current recommendation state.
            super.onPlayPaused();
            refreshControllers();
        }
    }

    @Override
    public void onPlayResumed() {
        if (!destroyed) {
            super.onPlayResumed();
            // Resuming also sends the hide state to armed controllers before refreshing.
            setControllersHidden(false);
            refreshControllers();
        }
    }

    @Override
    public boolean isVertical() {
        // Always reports horizontal for this presenter.
        return false;
    }
}
