package com.wellatro.news.view.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.VideoController;
import unnamed.VideoController2;
import unnamed.VideoInfo;

/**
 * Shows the ad that comes with a video for a few seconds before the video's own controls; a tap
 * on the countdown skips it.
 */
public class VideoImageAdControllerView extends FrameLayout implements VideoController2, View.OnClickListener {
    private static final int AD_SECONDS = 5;

    private final TextView countdown;
    private VideoController presenter;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                finishAd();
            } else {
                countdown.setText(String.valueOf(secondsLeft));
                postDelayed(this, 1000);
            }
        }
    };

    public VideoImageAdControllerView(Context context) {
        super(context);
        countdown = new TextView(context);
        addView(countdown, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        countdown.setOnClickListener(this);
        setVisibility(GONE);
    }

    @Override
    public void setPresenter(VideoController presenter) {
        this.presenter = presenter;
    }

    /** Shows the countdown when the video comes with an ad. */
    @Override
    public void onVideoStart(VideoInfo info) {
        removeCallbacks(tick);
        if (!info.hasAd()) {
            setVisibility(GONE);
            return;
        }
        secondsLeft = AD_SECONDS;
        countdown.setText(String.valueOf(secondsLeft));
        setVisibility(VISIBLE);
        if (presenter != null) {
            presenter.onAdStart();
        }
        postDelayed(tick, 1000);
    }

    @Override
    public void hideControllers(boolean show) {
        reset();
    }

    @Override
    public void reset() {
        removeCallbacks(tick);
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        finishAd();
    }

    private void finishAd() {
        reset();
        if (presenter != null) {
            presenter.skipAd();
        }
    }
}
