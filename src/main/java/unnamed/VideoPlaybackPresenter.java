package unnamed;

import java.util.List;

/**
 * Contract for continuous playback: queue and history navigation, favorite state, controller
 * visibility and lifecycle callbacks.
 */
public interface VideoPlaybackPresenter extends VideoController {

    interface PlaybackListener {
        void onPlaybackStart();

        void onVideoStart(VideoInfo v);

        /**
         * ContinuousVideoPresenter passes canAutoPlay() as the flag.
         */
        void onVideoStartWithState(VideoInfo video, boolean hasNext);

        void onPlaybackStop();

        void onVideoStop(VideoInfo v);

        /**
         * ContinuousVideoPresenter passes the favorite flag here.
         */
        void onVideoStopWithState(VideoInfo v, boolean hasNext);

        void onVideoNext(VideoInfo v);

        void onVideoSwitch(VideoInfo v);

        void onCancel(VideoInfo v);
    }

    void onVideoSelected(VideoInfo v);

    void setPlaylist(List<VideoInfo> l);

    void onPlayerReady();

    void onAutoNext();

    void onPlayComplete();

    void onPlayStop();

    void onFavoriteChanged();

    void setFavoriteState(boolean state);

    void onPlayCancel();

    void setPlayEnabled(boolean state);

    void setControllersHidden(boolean state);

    void setPlaybackListener(PlaybackListener c);

    void playPreviousVideo();

    void refreshControllers();

    boolean canAutoPlay();

    boolean isNetworkConnected();

    boolean isAutoPlayEnabled();

    /**
     * Whether the video plays with no continue tip to give: going on to the next by itself, or with
     * play on to the next disabled for it (the tip closed).
     */
    boolean isPlaybackActive();
}
