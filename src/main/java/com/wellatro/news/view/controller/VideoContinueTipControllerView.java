/*
 * A "next video" tip overlay shown near the end of playback, letting the user play the next item
 * or close the tip. While auto play is off, onProgress records position and duration and asks the
 * presenter to refresh controllers once it is within countdownSeconds of the end.
 * onRecommendLoaded decides whether to hide the tip, show it with the first recommended title, or
 * raise and show it. canShowTip latches between showTip and hideTip, and nextLifted stops the
 * show/hide calls from moving the container while it is raised. setPresenter requires a
 * VideoPlaybackPresenter and hooks start, completion and error events to move the tip.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.video.R;

import java.util.List;

import unnamed.VideoPlaybackPresenter;
import unnamed.ScreenUtil;
import unnamed.VideoListController;
import unnamed.EmptyVideoListener;
import unnamed.VideoInfo;
import unnamed.VideoController;

/**
 * 展示连播中的提示UI
 */

@NBSInstrumented
public class VideoContinueTipControllerView extends FrameLayout implements View.OnClickListener,
        View.OnTouchListener, VideoListController {

    /**
     * Narrowed to VideoPlaybackPresenter in setPresenter. onProgress, onRecommendLoaded and
     * onClick use it without a null check.
     */
    VideoPlaybackPresenter presenter;

    protected LinearLayout nextContainer;

    protected TextView nextTitle;

    /**
     * Compared directly with duration minus position, so it shares the unit of the progress
     * values. onVideoPrepared sets it to 10 or 3.
     */
    protected int countdownSeconds = 10;

    /**
     * True while the tip is hidden. showTip flips it to false and hideTip back to true, so each
     * acts only once per change.
     */
    protected boolean canShowTip = true;

    /**
     * -1 means no progress has been recorded for the current video. onRecommendLoaded needs both
     * values set before it shows a title.
     */
    protected long duration = -1;

    protected long playbackPosition = -1;

    /**
     * While true, the tip is raised, and showControllers and hideControllers leave its margin
     * alone.
     */
    protected boolean nextLifted = false;

    /**
     * Posted by the show and hide calls to drop the tip back to its low margin later.
     */
    protected Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideControllers(false);
        }
    };

    /**
     * Set by the close button. It blocks the auto-play tip until a non-sticky video comes in.
     */
    protected boolean closedByUser = false;

    public VideoContinueTipControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoContinueTipControllerView(@NonNull Context context,
                                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoContinueTipControllerView(@NonNull Context context,
                                          @Nullable AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * setupTouchArea needs nextContainer from bindViews, so the order matters. The tip starts
     * hidden.
     */
    private void initView() {
        inflateLayout();
        bindViews();
        setupTouchArea();
        setVisibility(GONE);
    }

    @Override
    public void onOrientationChanged(boolean screenPortrait, boolean hasNavBar) {

    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public boolean canPlay(VideoInfo info) {
        return true;
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onStop() {
        reset();
    }

    @Override
    public void onNetworkChanged() {

    }

    @Override
    public void onVideoChanged(VideoInfo info) {
        // A new video clears the recorded progress and lowers the raised state.
        playbackPosition = -1;
        duration = -1;
        nextLifted = false;
        // For sticky videos, the user's earlier close stays in force.
        if (!info.isSticky()) {
            closedByUser = false;
        }
    }

    @Override
    public void onEnterFullScreen(VideoInfo info, boolean isSourceView) {
        /* nop */
    }

    @Override
    public void onExitFullScreen(VideoInfo info, boolean isSourceView) {
        /* nop */
    }

    @Override
    public void onVideoComplete(VideoInfo videoInfo) {
        reset();
    }

    @Override
    public void onVideoPause(VideoInfo videoInfo) {
        /* nop */
    }

    @Override
    public void onVideoPrepared(VideoInfo info) {
        // A duration over 30 gives a countdown of 10. For example, a duration of 20 gives a
        // countdown of 3.
        if (info.getDuration() > 30) {
            countdownSeconds = 10;
        } else {
            countdownSeconds = 3;
        }
    }

    @Override
    public void onVideoInfoUpdated(VideoInfo videoInfo) {

    }

    @Override
    public void onNextVideoLoaded(VideoInfo info) {

    }

    @Override
    public void onNextVideoSelected(VideoInfo info, boolean selected) {

    }

    @Override
    public void onPlayNext(VideoInfo info) {
        reset();
    }

    @Override
    public void onPlayPrevious(VideoInfo info) {
        reset();
    }

    @Override
    public void onVideoStop(VideoInfo videoInfo) {
        /* nop */
    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public void onContinuousPlayStop() {

    }

    @Override
    public void onNextVideoFailed(VideoInfo info) {

    }

    @Override
    public void onSeekEnd() {

    }

    @Override
    public void onVideoStart(VideoInfo info) {
        hideControllers(false);
    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void onListStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onListEnd() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onCancel(VideoInfo videoInfo, boolean isPlaying, boolean isFullScreen) {
        reset();
    }

    @Override
    public void onListCleared() {

    }

    @Override
    public void updateButtonState(boolean first, boolean second, boolean third, boolean fourth) {

    }

    @Override
    public void onReplay() {
        /* nop */
    }

    @Override
    public void onSeek(int percentage) {
        // The tip moves up for 3000 ms, and its lowering is posted after 3600 ms.
        showControllers(false, 3000);
    }

    @Override
    public void onElapsedTimeChanged(long elapsedTime) {
        /* nop */
    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {

    }

    @Override
    public void onProgress(long current, long duration, int percent) {
        // Progress is tracked only when the presenter will not auto play the next item.
        if (!presenter.canAutoPlay()) {
            playbackPosition = current;
            this.duration = duration;
            // Example: duration 100, current 92, countdown 10 leaves 8, which is at most 10, so
            // controllers refresh if the network is up and the tip is hidden. At current 85, 15 is
            // over 10, so the tip is hidden.
            if (presenter.isNetworkConnected() && this.duration - playbackPosition <= countdownSeconds && canShowTip) {
                presenter.refreshControllers();
            } else if (!presenter.isNetworkConnected() || duration - current > countdownSeconds) {
                hideTip();
            }
        }
    }

    @Override
    public void showControllers(boolean show, int duration) {
        // Moves the tip above the controller bar to 47dp and replaces any pending lowering. A
        // duration of 0 or less leaves it raised until hideControllers runs.
        if (nextContainer != null && !nextLifted) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) nextContainer.getLayoutParams();
            lp.bottomMargin = ScreenUtil.dpToPx(47);
            nextContainer.setLayoutParams(lp);
            removeCallbacks(hideRunnable);
            if (duration > 0) {
                postDelayed(hideRunnable, duration + 600);
            }
        }
    }

    @Override
    public void hideControllers(boolean show) {
        // true delays the lowering by 300 ms through hideRunnable. false drops the tip to 7dp at
        // once.
        if (nextContainer != null && !nextLifted) {
            removeCallbacks(hideRunnable);
            if (show) {
                postDelayed(hideRunnable, 300);
            } else {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) nextContainer.getLayoutParams();
                lp.bottomMargin = ScreenUtil.dpToPx(7);
                nextContainer.setLayoutParams(lp);
            }
        }
    }

    @Override
    public boolean isShown() {
        // Always reports false, whatever the view's real visibility.
        return false;
    }

    @Override
    public void onVideoListLoaded(List<VideoInfo> infos) {
        /* nop */
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showErrorWithImage(String imgUrl, String errorMessage) {

    }

    @Override
    public void onRecommendLoaded(boolean noRecommend, boolean playerError, boolean playCompleted, List<VideoInfo> videoInfoList, List<VideoInfo> videoRecoInfoList) {
        // A video that plays on to the next by itself hides the tip; one near its end without
        // auto play shows it.
        if (presenter.isPlaybackActive() && presenter.isNetworkConnected()) {
            hideTip();
        } else if (presenter.isPlaybackActive()) {
            // With playback active and no network, the tip is hidden and moved up with no timed
            // lowering, because the duration is 0.
            hideTip();
            showControllers(true, 0);
        } else if (!presenter.isPlaybackActive() && presenter.isNetworkConnected()
                && duration != -1 && playbackPosition != -1
                && duration - playbackPosition <= countdownSeconds && canShowTip) {
            // Only the first recommendation is used. An empty or null list shows nothing and
            // leaves canShowTip true.
            if (videoInfoList != null && !videoInfoList.isEmpty()) {
                VideoInfo info = videoInfoList.get(0);
                showTip(info.getTitle());
            }
        } else if (presenter.canAutoPlay() && !closedByUser) {
            // The tip is raised to 42dp before it is shown. A null title keeps the text already in
            // nextTitle.
            raiseTip();
            showTip(null);
        }
    }

    @Override
    public void onMute() {

    }

    @Override
    public void onUnmute() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void reset() {
        hideTip();
    }

    @Override
    public void onSingleTap() {

    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onGestureEvent(MotionEvent motionEvent) {

    }

    @Override
    public void onLongPress() {

    }

    @Override
    public void setPresenter(VideoController presenter) {
        if (!(presenter instanceof VideoPlaybackPresenter)) {
            // Any other presenter type is rejected, because the casts and calls below need the
            // narrowed type.
            throw new IllegalArgumentException("presenter 必须为IContinuousVideoPresenter");
        }
        this.presenter = (VideoPlaybackPresenter) presenter;
        // A new listener is added on each call. Completion raises the tip, and start or error
        // lowers it.
        this.presenter.addPlaybackEventListener(new EmptyVideoListener() {
            @Override
            public void onComplete(VideoInfo videoInfo) {
                raiseTip();
            }

            @Override
            public void onStart(VideoInfo videoInfo) {
                lowerTip();
            }

            @Override
            public void onError(VideoInfo videoInfo) {
                lowerTip();
            }
        });
    }

    @Override
    public void setFavorite() {

    }

    @Override
    public void setUnFavorite() {

    }

    public void inflateLayout() {
        inflate(getContext(), R.layout.video_continue_tip_layout, this);
    }

    public void bindViews() {
        nextContainer = (LinearLayout) findViewById(R.id.nextContainer);
        nextTitle = (TextView) nextContainer.findViewById(R.id.nextTitle);
    }

    @Override
    public void addView(View child) {

    }

    @Override
    public void removeView(View view) {

    }

    public void setupTouchArea() {
        // A tap on the container goes to onClick and asks the presenter for the next video.
        nextContainer.setOnClickListener(this);
        final View closeBtn = nextContainer.findViewById(R.id.closeNextTip);
        // 扩大关闭按钮的点击区域
        nextContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect closeRect = new Rect();
                // The hit area extends 10dp left of the button and covers the container's full
                // height. It is recomputed after each layout of the container.
                closeRect.left = closeBtn.getLeft() - ScreenUtil.dpToPx(10);
                closeRect.top = 0;
                closeRect.right = closeBtn.getRight();
                closeRect.bottom = nextContainer.getHeight();
                TouchDelegate delegate = new TouchDelegate(closeRect, closeBtn);
                nextContainer.setTouchDelegate(delegate);
            }
        });
        // The close button also routes through onClick. Hits in the widened area reach it through
        // the TouchDelegate.
        closeBtn.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    private void showTip(String title) {
        // Shows the tip only when it is hidden. Flipping canShowTip stops repeated progress ticks
        // from re-showing it.
        if (nextContainer != null && canShowTip) {
            canShowTip = false;
            // An empty title keeps the previous text.
            if (!TextUtils.isEmpty(title)) {
                nextTitle.setText(title);
            }
            setVisibility(VISIBLE);
        }
    }

    private void hideTip() {
        // Hides the tip only when it is showing, then re-arms canShowTip for the next countdown.
        if (nextContainer != null && !canShowTip) {
            canShowTip = true;
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // The flag is set before the cancel, so a later onRecommendLoaded will not raise the tip
        // again for this video.
        if (id == R.id.closeNextTip) {
            // 关闭连播的显示
            closedByUser = true;
            presenter.onPlayCancel();
        } else if (id == R.id.nextContainer) {
            // 去播放下个视频，用户点击
            presenter.onAutoNext();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void raiseTip() {
        // The flag is set even without a container, so margin changes stay frozen.
        nextLifted = true;
        if (nextContainer != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) nextContainer.getLayoutParams();
            // 42dp sits between the 47dp used when controllers show and the 7dp low position.
            lp.bottomMargin = ScreenUtil.dpToPx(42);
            nextContainer.setLayoutParams(lp);
        }
    }

    private void lowerTip() {
        // Clearing the flag lets showControllers and hideControllers move the tip again. 7dp
        // matches hideControllers(false).
        nextLifted = false;
        if (nextContainer != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) nextContainer.getLayoutParams();
            lp.bottomMargin = ScreenUtil.dpToPx(7);
            nextContainer.setLayoutParams(lp);
        }
    }
}
