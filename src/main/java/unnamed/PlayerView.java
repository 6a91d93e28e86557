package unnamed;

import android.view.MotionEvent;

/**
 * A view that shows video playback: the video presenter drives it through the playback events and
 * control calls below.
 */
public interface PlayerView {

    void setPresenter(VideoController presenter);

    void onActivityResume();

    void onActivityPause();

    void onVideoStart(VideoInfo videoInfo);

    boolean hasController();

    void switchFullScreen(VideoInfo videoInfo, boolean fromUser);

    void switchNormalScreen(VideoInfo videoInfo, boolean fromUser);

    void onVideoSwitch(VideoInfo videoInfo);

    void onVideoRelease();

    void onVideoPreparing(VideoInfo videoInfo);

    void onVideoLoading(VideoInfo videoInfo);

    void onVideoPrepared();

    void onVideoResume(VideoInfo videoInfo);

    void onVideoPause();

    void onVideoComplete(VideoInfo videoInfo);

    void onVideoError();

    void showLoading();

    void hideLoading();

    void onControllerVisibilityChanged(boolean visible, boolean animate);

    void onVideoDragStart();

    void onVideoDragEnd(int position);

    void onVideoSeek(long position);

    void onProgressUpdate(long position, long duration, int bufferPercent);

    void onBufferingUpdate(boolean buffering, int percent);

    void onMuteChanged(boolean mute);

    void onVideoShow(VideoInfo videoInfo);

    void onVideoHide();

    void showTip(String tip);

    void showTip(String tip, String action);

    void showControls();

    void hideControls();

    void resetControls();

    void hideView();

    void showView();

    void refresh();

    void handleTouch(MotionEvent event);

    void release();
}
