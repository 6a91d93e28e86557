package unnamed;

import android.view.MotionEvent;

/**
 * A view laid over the video player (controls, tips, prompts). The video presenter tells each of
 * its controller views of every step of the playback; a view acts on the steps it cares about.
 */
public interface VideoController2 {

    void setPresenter(VideoController presenter);

    /**
     * False stops the video from starting (e.g. while waiting for the user to allow mobile data).
     */
    default boolean canPlay(VideoInfo info) {
        return true;
    }

    /**
     * True when the back press was consumed.
     */
    default boolean handleBackPressed() {
        return false;
    }

    default void reset() {
    }

    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onOrientationChanged(boolean screenPortrait, boolean hasNavBar) {
    }

    default void onBufferingStart() {
    }

    default void onBufferingEnd() {
    }

    default void onLoadingStart() {
    }

    default void onLoadingEnd() {
    }

    default void onNetworkChanged() {
    }

    default void onVideoChanged(VideoInfo info) {
    }

    default void onVideoInfoUpdated(VideoInfo info) {
    }

    default void onEnterFullScreen(VideoInfo info, boolean isSourceView) {
    }

    default void onExitFullScreen(VideoInfo info, boolean isSourceView) {
    }

    default void onVideoPrepared(VideoInfo info) {
    }

    default void onVideoStart(VideoInfo info) {
    }

    default void onVideoPause(VideoInfo info) {
    }

    default void onVideoComplete(VideoInfo info) {
    }

    default void onVideoStop(VideoInfo info) {
    }

    default void onPlayerReset() {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onStop() {
    }

    default void onHostPause() {
    }

    default void onReplay() {
    }

    default void onSeek(int percentage) {
    }

    default void onSeekStart() {
    }

    default void onSeekEnd() {
    }

    default void onElapsedTimeChanged(long elapsedTime) {
    }

    default void onProgress(long current, long duration, int percent) {
    }

    default void onMute() {
    }

    default void onUnmute() {
    }

    default void showControllers(boolean show, int duration) {
    }

    default void hideControllers(boolean show) {
    }

    default void showError(String message) {
    }

    default void showErrorWithImage(String imgUrl, String errorMessage) {
    }

    default void onSingleTap() {
    }

    default void onDoubleTap() {
    }

    default void onLongPress() {
    }

    default void onGestureEvent(MotionEvent motionEvent) {
    }
}
