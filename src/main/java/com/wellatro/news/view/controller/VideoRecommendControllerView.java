package com.wellatro.news.view.controller;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.VideoController;
import unnamed.VideoController2;
import unnamed.VideoInfo;

/**
 * Lists the videos related to the one that just ended; a tap on one plays it.
 */
public class VideoRecommendControllerView extends LinearLayout implements VideoController2 {
    private VideoController presenter;

    public VideoRecommendControllerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    @Override
    public void setPresenter(VideoController presenter) {
        this.presenter = presenter;
    }

    /**
     * Fills the list; it shows once the current video has ended.
     */
    public void setRecommendations(List<VideoInfo> videos, int displayMode) {
        removeAllViews();
        if (videos == null) {
            return;
        }
        for (final VideoInfo video : videos) {
            TextView title = new TextView(getContext());
            title.setText(video.getTitle());
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setVisibility(GONE);
                    if (presenter != null) {
                        presenter.onItemClicked(video);
                    }
                }
            });
            addView(title);
        }
        if (presenter != null && presenter.isCompleted()) {
            setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
        }
    }

    @Override
    public void onVideoChanged(VideoInfo info) {
        reset();
    }

    @Override
    public void onVideoComplete(VideoInfo info) {
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void onVideoStart(VideoInfo info) {
        setVisibility(GONE);
    }

    @Override
    public void reset() {
        setVisibility(GONE);
    }
}
