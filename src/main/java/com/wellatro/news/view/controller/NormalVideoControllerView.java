/*
 * A video controller that shows a title bar and back button on top of the base controller. It
 * inflates its layout into itself, then binds the title bar, title text and back button. The back
 * button reports taps to the presenter. On every show or hide call it asks the player manager
 * whether it is full screen: the title bar is animated or toggled only then, and the back button
 * is visible only in full screen. The title follows the current video, and updates fill it only
 * while it is still blank. Double taps, gestures and back presses are ignored.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.video.R;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import unnamed.VideoPlayerManager2;
import unnamed.ViewUtils;
import unnamed.VideoInfo;
import unnamed.VideoController;

/**
 * 视频播放的TitleBar
 */

public class NormalVideoControllerView extends BaseVideoControllerView {

    /**
     * Goes GONE in setupListeners, and only showControllers in full screen brings it back.
     */
    View titleBar;

    TextView titleText;

    View backButton;

    public NormalVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public NormalVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPresenter(VideoController presenter) {
        // The base-class field is kept so the back button's listener can forward taps to it.
        this.presenter = presenter;
    }

    @Override
    public void inflateLayout() {
        // With attachToRoot true, the layout's children become children of this view, so the
        // findViewById calls in bindViews can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.video_normal_controller_view, this, true);
    }

    @Override
    public void bindViews() {
        // The base class binds its own views before this layout's views are looked up.
        super.bindViews();
        titleBar = findViewById(R.id.titleBarContainer);
        titleText = (TextView) findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.backBtn);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // The presenter must be set before the first tap, because the listener reads it without a
        // null check.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                NormalVideoControllerView.this.presenter.onBackClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Starts hidden, so the title bar stays out of view in the inline player until a
        // full-screen show call.
        titleBar.setVisibility(GONE);
    }

    @Override
    public void onDoubleTap() {
        // do nothing
    }

    @Override
    public void onExitFullScreen(VideoInfo info, boolean isSourceView) {
        super.onExitFullScreen(info, isSourceView);
        ViewUtils.hide(titleBar);
    }

    @Override
    public void onEnterFullScreen(VideoInfo info, boolean isSourceView) {
        super.onEnterFullScreen(info, isSourceView);
        // Entering full screen hides the title bar until the controllers are next shown, but makes
        // the back button visible at once.
        ViewUtils.hide(titleBar);
        ViewUtils.show(backButton);
    }

    @Override
    public void onVideoChanged(VideoInfo videoInfo) {
        super.onVideoChanged(videoInfo);
        String title = videoInfo.getTitle();
        // Replaces whatever title was shown, even with a null or empty one.
        titleText.setText(title);
    }

    @Override
    public void onVideoInfoUpdated(VideoInfo videoInfo) {
        super.onVideoInfoUpdated(videoInfo);
        String title = videoInfo.getTitle();
        // Fills the title only while none is shown and the update carries a non-empty one, so an
        // update never blanks or overrides a title set by onVideoChanged.
        if (TextUtils.isEmpty(titleText.getText()) && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    @Override
    public void onGestureEvent(MotionEvent motionEvent) {
        // do nothing
    }

    @Override
    public void showControllers(boolean show, int duration) {
        // A true show animates the bars in, and false sets them visible directly. The full-screen
        // check decides whether the title bar takes part.
        super.showControllers(show, duration);
        if (show) {
            if (VideoPlayerManager2.getInstance().isFullScreen()) {
                animateShow(titleBar);
            }
            animateShow(controllerBar);
        } else {
            if (VideoPlayerManager2.getInstance().isFullScreen()) {
                ViewUtils.show(titleBar);
            }
            ViewUtils.show(controllerBar);
        }
        // Runs for both values of show, so every show call brings the back button in line with the
        // current full-screen state.
        if (VideoPlayerManager2.getInstance().isFullScreen()) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
    }

    @Override
    public void hideControllers(boolean show) {
        super.hideControllers(show);
        // Mirrors showControllers: true animates the bars out, and false hides them at once. The
        // title bar is touched only in full screen.
        if (show) {
            if (VideoPlayerManager2.getInstance().isFullScreen()) {
                animateHide(titleBar);
            }
            animateHide(controllerBar);
        } else {
            if (VideoPlayerManager2.getInstance().isFullScreen()) {
                ViewUtils.hide(titleBar);
            }
            ViewUtils.hide(controllerBar);
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Returning false leaves the back press unconsumed.
        return false;
    }

}
