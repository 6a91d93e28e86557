package com.wellatro.news.view.controller;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.ShareTarget;
import unnamed.VideoInfo;

/**
 * The controller view that offers to share the video shown.
 */
public class VideoShareControllerView extends FrameLayout {

    public VideoShareControllerView(Context context) {
        super(context);
    }

    /**
     * Told which target the video is shared to.
     */
    public interface ShareListener {
        void onShare(ShareTarget target, VideoInfo video);
    }
}
