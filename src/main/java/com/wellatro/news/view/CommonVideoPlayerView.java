/*
 * Video player view that keeps BaseVideoPlayerView's behavior, except that it reports having no
 * controller and stores the presenter straight into the inherited field.
 */
package com.wellatro.news.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.video.view.BaseVideoPlayerView;

import unnamed.VideoController;
import unnamed.VideoInfo;

public class CommonVideoPlayerView extends BaseVideoPlayerView {

    public CommonVideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public CommonVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPresenter(VideoController presenter) {
        // Only assigns the inherited field; nothing else is set up when the presenter changes.
        this.presenter = presenter;
    }

    @Override
    public void onVideoComplete(VideoInfo videoInfo) {
        super.onVideoComplete(videoInfo);
    }

    @Override
    public boolean hasController() {
        // Returning false reports that this view provides no controller of its own.
        return false;
    }
}
