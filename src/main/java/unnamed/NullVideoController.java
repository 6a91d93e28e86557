/*
 * Implements VideoController as a controller that plays nothing and shows nothing: every method
 * has an empty body, and every query returns false, 0 or null. The class has no fields, so calls
 * share no state, any call order gives the same results, and lifecycle, playback, listener and UI
 * calls have no effect on one another.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.view.FloatView;

import java.util.List;

/**
 * A {@link VideoController} whose methods do nothing and report default values.
 */
public class NullVideoController implements VideoController {
    /**
     * Returns false unconditionally, so code that only acts on an active controller skips this
     * one.
     */
    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * The activity, callback and holders are neither stored nor checked, so a later
     * setPresenterCallback or attachActivity has nothing to build on.
     */
    @Override
    public void bindPresenters(@NonNull Activity activity, @NonNull FloatView presenterCallback, VideoPresenterFactory.PresenterHolder... holders) {

    }

    @Override
    public void attachActivity(@NonNull Activity activity) {

    }

    @Override
    public void detachActivity(Activity activity) {

    }

    @Override
    public void destroyActivity(@NonNull Activity activity) {

    }

    @Override
    public void bindFragment(Fragment fragment, FloatView presenterCallback, VideoPresenterFactory.PresenterHolder... holders) {

    }

    @Override
    public void attachFragment(Fragment fragment) {

    }

    @Override
    public void detachFragment(Fragment fragment) {

    }

    @Override
    public void destroyFragment(Fragment fragment) {

    }

    @Override
    public void onFragmentStop(Fragment fragment) {

    }

    @Override
    public void setPresenterCallback(FloatView presenterCallback) {

    }

    /**
     * Since play has no effect, isPlaying, isPrepared and getPosition still report false, false
     * and 0 afterwards.
     */
    @Override
    public void play() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void error() {

    }

    @Override
    public void stopPlayback() {

    }

    /**
     * isPlaying, isPaused and isStopped all return false together, so a caller that derives state
     * by ruling out the other two will find no state matching.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void resume() {

    }

    @Override
    public void prepared() {

    }

    /**
     * The views, the top and bottom bounds and the video are all ignored, so no view is touched.
     */
    @Override
    public void continuePlay(Activity activity, View adTop, View ad, int top, int bottom, VideoInfo video) {
    }

    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void setVideoStartTime(long startVideoTimestamp) {

    }

    @Override
    public void setAdStartTime(long startAdTimestamp) {

    }

    @Override
    public void bufferStart() {

    }

    @Override
    public void onDurationChanged(int duration) {

    }

    @Override
    public void bufferEnd() {

    }

    @Override
    public void dragStart() {

    }

    @Override
    public void dragEnd() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void enterFullscreen() {

    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public void exitFullscreen() {

    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdComplete() {

    }

    @Override
    public void skipAd() {

    }

    @Override
    public void mute() {

    }

    /**
     * The value is discarded, and nothing in this class reads a duration back.
     */
    public void setDuration(long milliSecs) {

    }

    @Override
    public void unmute() {

    }

    @Override
    public void lock() {

    }

    public void updateProgress(long position, long duration) {

    }

    @Override
    public void bufferingUpdate(int percent) {

    }

    @Override
    public void unlock() {

    }

    public void setAuditTime(long auditTime) {

    }

    public void pause() {

    }

    public void release() {

    }

    @Override
    public void showShare() {

    }

    @Override
    public void hideShare() {

    }

    @Override
    public void showRecommend() {

    }

    public void reset() {

    }

    /**
     * Nothing is registered, so removal has nothing to find, and adding the same listener twice
     * also leaves nothing.
     */
    @Override
    public void removePlaybackEventListener(PlaybackEventListener playbackEventListener) {

    }

    /**
     * Returns null rather than an empty list, so a caller that iterates the result without a null
     * check gets a NullPointerException.
     */
    @Override
    public List<PlaybackEventListener> getPlaybackListeners() {
        return null;
    }

    /**
     * The listener is dropped, so it is never called and getPlaybackListeners still returns null.
     */
    @Override
    public void addPlaybackEventListener(PlaybackEventListener playbackEventListener) {

    }

    public void resetProgress() {

    }

    /**
     * Stays false even after prepare, prepareVideo or prepared, since none of them records
     * anything.
     */
    @Override
    public boolean isPrepared() {
        return false;
    }

    @Override
    public void setErrorListener(ErrorListener errorListener) {

    }

    @Override
    public void setSeekListener(SeekListener seekListener) {

    }

    @Override
    public void hideRecommend() {

    }

    @Override
    public void initialize(Context context) {

    }

    @Override
    public void onRenderStart() {

    }

    @Override
    public void showNetworkTip() {

    }

    @Override
    public void onDragStart(int x, int y) {

    }

    @Override
    public void hideNetworkTip() {

    }

    @Override
    public void onDragMove(int x, int y) {

    }

    @Override
    public void onScreenOn() {

    }

    @Override
    public void onScreenOff() {

    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void setControlsVisibility(int visibility) {

    }

    /**
     * Returns false for every input, including a null video, so callers that branch on success
     * take their failure path.
     */
    @Override
    public boolean startPlay(Activity activity, View adTop, View ad, int top, int bottom, VideoInfo video) {
        return false;
    }

    public boolean isLocked() {
        return false;
    }

    @Override
    public void replay() {

    }

    @Override
    public void onBackPressed() {

    }

    public void showControls() {

    }

    /**
     * Always 0, so a progress of position divided by duration comes out as zero for any positive
     * duration.
     */
    @Override
    public long getPosition() {
        return 0;
    }

    /**
     * The target time is ignored, so getPosition still returns 0 right after a seek.
     */
    @Override
    public void seekTo(long milliSecs) {

    }

    public void hideControls() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Both dimensions are 0, so an aspect ratio of width / height in int arithmetic throws
     * ArithmeticException, and in float arithmetic gives NaN.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /**
     * A speed of 0 means a duration divided by the speed gives Infinity in float arithmetic, and a
     * duration multiplied by it gives 0.
     */
    @Override
    public float getPlaybackSpeed() {
        return 0;
    }

    public void bindVideo(VideoInfo video) {

    }

    @Override
    public void finishVideo(VideoInfo video, String reason) {

    }

    @Override
    public void onNetworkChanged() {

    }

    @Override
    public void showCover() {

    }

    @Override
    public void hideCover() {

    }

    @Override
    public void showPlayButton() {

    }

    /**
     * Reports unmuted even after mute, since mute records nothing.
     */
    @Override
    public boolean isMuted() {
        return false;
    }

    @Override
    public void setCompletionListener(CompletionListener completionListener) {

    }

    @Override
    public void setScreenListener(ScreenListener screenListener) {

    }

    @Override
    public void showRelated(VideoInfo video, List<VideoInfo> relatedVideos) {

    }

    @Override
    public void playVideo(VideoInfo video) {

    }

    @Override
    public void prepareVideo(VideoInfo video) {

    }

    @Override
    public void setCardListener(PageListener pageListener) {

    }

    @Override
    public void setRecommendListener(RecommendListener recommendListener) {

    }

    @Override
    public void setShareListener(VideoShareControllerView.ShareListener shareListener) {

    }

    @Override
    public void setPlayerCallbacks(PlayerCallbacks callbacks) {

    }

    @Override
    public void setVideoListener(VideoListener listener) {

    }

    @Override
    public void setControlsVisible(boolean enabled) {

    }

    @Override
    public void setRefreshLayout(RefreshLayout layout) {

    }

    @Override
    public void updateVideo(VideoInfo video) {

    }

    @Override
    public void updateVideo(VideoInfo video, PlayTracker playTracker) {

    }

    /**
     * Stays false across onAdStart and onAdComplete, neither of which changes anything.
     */
    @Override
    public boolean isAdPlaying() {
        return false;
    }

    @Override
    public boolean isCompleted() {
        return false;
    }

    @Override
    public void switchVideo(VideoInfo videoInfo) {

    }

    @Override
    public void hidePlayButton() {

    }

    /**
     * bufferStart and bufferEnd leave no trace, so this is false both between them and outside
     * them.
     */
    @Override
    public boolean isBuffering() {
        return false;
    }

    public void setProgressBar(ProgressBar progressBar) {

    }

    @Override
    public boolean isPaused() {
        return false;
    }

    /**
     * The position is not kept, so a later play or replay has no start offset to use.
     */
    @Override
    public void setStartPosition(long position) {

    }

    @Override
    public void beginSwitch() {

    }

    @Override
    public void resumePlay(Activity activity) {

    }

    @Override
    public void stopCurrent() {

    }

    @Override
    public void showEmpty(VideoInfo video) {

    }

    /**
     * isChecked, isBlocked and isShowing each return false with no other condition.
     */
    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public boolean isStopped() {
        return false;
    }

    /**
     * switching, preparing, prepare and unknown are all empty, so no sequence of them changes what
     * the queries report.
     */
    @Override
    public void switching() {

    }

    @Override
    public void preparing() {

    }

    @Override
    public void prepare() {

    }

    @Override
    public void unknown() {

    }

    @Override
    public void audioFocusLoss() {

    }

    /**
     * The shown video is ignored, and no listener is called.
     */
    @Override
    public void onItemShown(VideoInfo video) {

    }

    /**
     * The clicked video is ignored, and no playback starts.
     */
    @Override
    public void onItemClicked(VideoInfo video) {

    }
}
