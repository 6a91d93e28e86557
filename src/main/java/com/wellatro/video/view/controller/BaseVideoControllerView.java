package com.wellatro.video.view.controller;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.video.R;

import unnamed.TextFormatter;
import unnamed.VideoController;
import unnamed.VideoController2;
import unnamed.VideoInfo;
import unnamed.VideoPlayerManager2;
import unnamed.ViewUtils;

/**
 * The play controls laid over the player: a bottom bar with the play/pause button, the elapsed
 * time, the seek bar, the length of the video and the full-screen button. The subclass inflates
 * its layout (which holds the bar) and adds its own views; taps on the controls go to the video
 * presenter, and the bar follows the steps of the playback the presenter reports.
 */
public abstract class BaseVideoControllerView extends FrameLayout implements VideoController2 {

    private static final long ANIMATION_DURATION = 200L;

    protected VideoController presenter;

    protected View controllerBar;
    protected ImageView playButton;
    protected SeekBar seekBar;
    protected TextView currentTimeView;
    protected TextView durationView;
    protected ImageView fullScreenButton;

    /** True while the user drags the seek bar, so progress reports don't move it under the finger. */
    private boolean seeking;
    private long durationMillis;
    /** The size and place of this view before full screen, while the video is in full screen. */
    private int[] normalSize;

    /** Shows the controls again once the view's own full-screen change is done. */
    private final Runnable showAfterScreenChange = new Runnable() {
        @Override
        public void run() {
            showControllers(true, 3000);
        }
    };

    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hideControllers(true);
        }
    };

    public BaseVideoControllerView(@NonNull Context context) {
        super(context);
        init();
    }

    public BaseVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflateLayout();
        bindViews();
        setupListeners();
    }

    /** Inflates the layout of the controller into this view. */
    public abstract void inflateLayout();

    @Override
    public void setPresenter(VideoController presenter) {
        this.presenter = presenter;
    }

    public void bindViews() {
        controllerBar = findViewById(R.id.video_controller_bar);
        playButton = (ImageView) findViewById(R.id.video_play_pause);
        seekBar = (SeekBar) findViewById(R.id.video_seek_bar);
        currentTimeView = (TextView) findViewById(R.id.video_current_time);
        durationView = (TextView) findViewById(R.id.video_total_time);
        fullScreenButton = (ImageView) findViewById(R.id.video_full_screen);
    }

    public void setupListeners() {
        if (playButton != null) {
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (presenter != null) {
                        boolean playsOn = false;
                        if (presenter.isPaused()) {
                            presenter.resume();
                            playsOn = true;
                        } else if (presenter.isPlaying()) {
                            presenter.pause();
                        } else if (presenter.isCompleted()) {
                            presenter.replay();
                            playsOn = true;
                        }
                        showControllers(false, 0);
                        if (playsOn) {
                            postDelayed(autoHide, 3000);
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (presenter != null) {
                        if (presenter.isFullscreen()) {
                            presenter.exitFullscreen();
                        } else {
                            presenter.enterFullscreen();
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        if (seekBar != null) {
            seekBar.setMax(100);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser && currentTimeView != null) {
                        currentTimeView.setText(formatTime(durationMillis * progress / 100));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    seeking = true;
                    // The controls stay up while the user drags.
                    removeCallbacks(autoHide);
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    seeking = false;
                    if (presenter != null && durationMillis > 0) {
                        presenter.seekTo(durationMillis * bar.getProgress() / 100);
                    }
                    scheduleHide(3000);
                }
            });
        }
    }

    // Playback steps.

    @Override
    public void reset() {
        durationMillis = 0;
        seeking = false;
        updateProgress(0, 0);
        updatePlayButton(false);
    }

    @Override
    public void onVideoChanged(VideoInfo videoInfo) {
        durationMillis = videoInfo != null ? videoInfo.getDuration() * 1000L : 0;
        updateProgress(0, durationMillis);
    }

    @Override
    public void onVideoInfoUpdated(VideoInfo videoInfo) {
        takeDuration(videoInfo);
    }

    /** Takes the length of the video when none is known yet. */
    private void takeDuration(VideoInfo videoInfo) {
        if (videoInfo != null && durationMillis <= 0) {
            durationMillis = videoInfo.getDuration() * 1000L;
            if (durationView != null) {
                durationView.setText(formatTime(durationMillis));
            }
        }
    }

    /** A start after a reset knows the length from the video until the player reports it. */
    @Override
    public void onVideoStart(VideoInfo info) {
        updatePlayButton(true);
        takeDuration(info);
    }

    @Override
    public void onResume() {
        updatePlayButton(true);
    }

    @Override
    public void onVideoPause(VideoInfo info) {
        updatePlayButton(false);
        // A paused video keeps its controls up.
        showControllers(false, 0);
    }

    @Override
    public void onVideoComplete(VideoInfo info) {
        updatePlayButton(false);
        updateProgress(durationMillis, durationMillis);
    }

    @Override
    public void onStop() {
        updatePlayButton(false);
    }

    @Override
    public void onReplay() {
        updateProgress(0, durationMillis);
    }

    @Override
    public void onProgress(long current, long duration, int percent) {
        // Position and duration come in seconds.
        if (duration > 0) {
            durationMillis = duration * 1000L;
        }
        if (!seeking) {
            updateProgress(current * 1000L, durationMillis);
        }
    }

    /** In full screen the controls cover the whole player layer, as the player does. */
    @Override
    public void onEnterFullScreen(VideoInfo info, boolean isSourceView) {
        if (fullScreenButton != null) {
            fullScreenButton.setImageResource(R.drawable.video_shrink);
        }
        if (normalSize == null) {
            normalSize = ViewUtils.fillParent(this);
        }
        post(showAfterScreenChange);
    }

    @Override
    public void onExitFullScreen(VideoInfo info, boolean isSourceView) {
        if (fullScreenButton != null) {
            fullScreenButton.setImageResource(R.drawable.video_expand);
        }
        ViewUtils.restoreSize(this, normalSize);
        normalSize = null;
        post(showAfterScreenChange);
    }

    @Override
    public void onSingleTap() {
        if (controllerBar != null && controllerBar.getVisibility() == VISIBLE) {
            hideControllers(true);
        } else {
            showControllers(true, 3000);
        }
    }

    /**
     * Shows the bar of controls, faded in when show is true, else at once; with a duration above 0
     * they hide again after that many milliseconds unless the video is paused. Subclasses show
     * views of their own beside it.
     */
    @Override
    public void showControllers(boolean show, int duration) {
        removeCallbacks(autoHide);
        if (show) {
            animateShow(controllerBar);
        } else {
            ViewUtils.show(controllerBar);
        }
        if (duration > 0) {
            scheduleHide(duration);
        }
    }

    /** Hides the bar of controls, faded out when show is true, else at once. */
    @Override
    public void hideControllers(boolean show) {
        removeCallbacks(autoHide);
        if (show) {
            animateHide(controllerBar);
        } else {
            ViewUtils.hide(controllerBar);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoHide);
        removeCallbacks(showAfterScreenChange);
        super.onDetachedFromWindow();
    }

    // Helpers for the subclasses.

    /** Fades the view in. */
    protected void animateShow(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (view.getVisibility() != VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(VISIBLE);
        }
        view.animate().alpha(1f).setDuration(ANIMATION_DURATION).setListener(null).start();
    }

    /** Fades the view out and then makes it GONE. */
    protected void animateHide(final View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return;
        }
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(view);
                view.setAlpha(1f);
            }
        }).start();
    }

    protected boolean isFullScreen() {
        return VideoPlayerManager2.getInstance().isFullScreen();
    }

    private void scheduleHide(int delay) {
        removeCallbacks(autoHide);
        if (presenter == null || !presenter.isPaused()) {
            postDelayed(autoHide, delay);
        }
    }

    private void updatePlayButton(boolean playing) {
        if (playButton != null) {
            playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private void updateProgress(long current, long duration) {
        if (seekBar != null) {
            seekBar.setProgress(duration > 0 ? (int) (current * 100 / duration) : 0);
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(current));
        }
        if (durationView != null) {
            durationView.setText(formatTime(duration));
        }
    }

    private static String formatTime(long millis) {
        int seconds = (int) (millis / 1000);
        return seconds > 0 ? TextFormatter.formatDuration(seconds) : "00:00";
    }
}
