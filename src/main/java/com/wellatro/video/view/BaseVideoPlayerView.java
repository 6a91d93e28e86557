package com.wellatro.video.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.PlayerView;
import unnamed.VideoController;
import unnamed.VideoInfo;
import unnamed.VideoPlayerManager;
import unnamed.ViewUtils;

/**
 * The view a video plays in: it shows a loading wheel while the player prepares or buffers and a
 * line of text for tips, and hands touches to the presenter.
 */
public class BaseVideoPlayerView extends FrameLayout implements PlayerView {
    protected VideoController presenter;
    protected ProgressBar loading;
    protected TextView tip;
    /** The size and place of the view before full screen, while the video is in full screen. */
    private int[] normalSize;

    public BaseVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tip = new TextView(context);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loading.setVisibility(GONE);
        tip.setVisibility(GONE);
    }

    @Override
    public void setPresenter(VideoController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onVideoStart(VideoInfo videoInfo) {
        hideLoading();
        tip.setVisibility(GONE);
        showView();
    }

    @Override
    public boolean hasController() {
        return true;
    }

    /**
     * In full screen the video fills the layer it plays on, which covers the window as the immersive
     * pages' layer does; back from it, it has its own size and place again.
     */
    @Override
    public void switchFullScreen(VideoInfo videoInfo, boolean fromUser) {
        if (normalSize == null) {
            normalSize = ViewUtils.fillParent(this);
            if (getParent() instanceof FloatView) {
                ((FloatView) getParent()).coverWindow(true);
            }
        }
    }

    @Override
    public void switchNormalScreen(VideoInfo videoInfo, boolean fromUser) {
        if (getParent() instanceof FloatView) {
            ((FloatView) getParent()).coverWindow(false);
        }
        ViewUtils.restoreSize(this, normalSize);
        normalSize = null;
    }

    @Override
    public void onVideoSwitch(VideoInfo videoInfo) {
        showLoading();
    }

    @Override
    public void onVideoRelease() {
        hideLoading();
    }

    @Override
    public void onVideoPreparing(VideoInfo videoInfo) {
        showView();
        showLoading();
    }

    @Override
    public void onVideoLoading(VideoInfo videoInfo) {
        showLoading();
    }

    @Override
    public void onVideoPrepared() {
        // The player reports this on its own thread: the view changes on the main thread, and the
        // manager is told the view is ready, so that playback starts.
        post(this::hideLoading);
        VideoPlayerManager.getInstance().postPrepared();
    }

    @Override
    public void onVideoResume(VideoInfo videoInfo) {
        hideLoading();
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoComplete(VideoInfo videoInfo) {
        hideLoading();
    }

    @Override
    public void onVideoError() {
        hideLoading();
    }

    @Override
    public void showLoading() {
        loading.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(GONE);
    }

    @Override
    public void onControllerVisibilityChanged(boolean visible, boolean animate) {
    }

    @Override
    public void onVideoDragStart() {
    }

    @Override
    public void onVideoDragEnd(int position) {
    }

    @Override
    public void onVideoSeek(long position) {
        showLoading();
    }

    @Override
    public void onProgressUpdate(long position, long duration, int bufferPercent) {
    }

    @Override
    public void onBufferingUpdate(boolean buffering, int percent) {
        loading.setVisibility(buffering ? VISIBLE : GONE);
    }

    @Override
    public void onMuteChanged(boolean mute) {
    }

    @Override
    public void onVideoShow(VideoInfo videoInfo) {
        showView();
    }

    @Override
    public void onVideoHide() {
        hideView();
    }

    @Override
    public void showTip(String text) {
        tip.setText(text);
        tip.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void showTip(String text, String action) {
        showTip(action == null ? text : text == null ? action : text + " " + action);
    }

    @Override
    public void showControls() {
    }

    @Override
    public void hideControls() {
    }

    @Override
    public void resetControls() {
        tip.setVisibility(GONE);
    }

    @Override
    public void hideView() {
        setVisibility(GONE);
    }

    @Override
    public void showView() {
        setVisibility(VISIBLE);
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (presenter != null && event.getAction() == MotionEvent.ACTION_UP) {
            presenter.setControlsVisible(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }

    @Override
    public void release() {
        hideLoading();
        presenter = null;
    }
}
