package unnamed;

import java.util.List;

/**
 * A controller view of continuous playback: it is also told of the play queue, the history and
 * the next video.
 */
public interface VideoListController extends VideoController2 {

    void onVideoListLoaded(List<VideoInfo> infos);

    void onNextVideoLoaded(VideoInfo info);

    void onNextVideoSelected(VideoInfo info, boolean selected);

    void onNextVideoFailed(VideoInfo info);

    void onPlayNext(VideoInfo info);

    void onPlayPrevious(VideoInfo info);

    void onListStart();

    void onListEnd();

    void onListCleared();

    void onContinuousPlayStop();

    void onCancel(VideoInfo videoInfo, boolean isPlaying, boolean isFullScreen);

    void onFullScreenChanged(boolean isFullScreen);

    void updateButtonState(boolean first, boolean second, boolean third, boolean fourth);

    /**
     * The queue (videoInfoList) and the history without the current video (videoRecoInfoList).
     */
    void onRecommendLoaded(boolean noRecommend, boolean playerError, boolean playCompleted,
                           List<VideoInfo> videoInfoList, List<VideoInfo> videoRecoInfoList);

    void setFavorite();

    void setUnFavorite();
}
