package com.wellatro.news.view.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.video.R;

import unnamed.VideoController;
import unnamed.VideoController2;
import unnamed.VideoInfo;

/**
 * Shown over the player when the video cannot play; a tap plays it again.
 */
public class VideoErrorControllerView extends FrameLayout implements VideoController2, View.OnClickListener {
    private final TextView message;
    private VideoController presenter;

    public VideoErrorControllerView(Context context) {
        super(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
        setVisibility(GONE);
    }

    @Override
    public void setPresenter(VideoController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String text) {
        message.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.video_network_error) : text);
        setVisibility(VISIBLE);
    }

    @Override
    public void reset() {
        setVisibility(GONE);
    }

    @Override
    public void onVideoStart(VideoInfo info) {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        setVisibility(GONE);
        if (presenter != null) {
            presenter.replay();
        }
    }
}
