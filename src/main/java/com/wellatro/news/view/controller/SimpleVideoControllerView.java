/*
 * A minimal controller built on the base controller. It inflates its own simple layout into itself
 * and stores the presenter. It ignores double taps and gesture events and never consumes back
 * presses, so everything else comes from the base class.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.wellatro.video.R;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import unnamed.VideoController;

public class SimpleVideoControllerView extends BaseVideoControllerView {

    public SimpleVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public SimpleVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout() {
        // With attachToRoot true, the inflated layout's views become children of this controller.
        LayoutInflater.from(getContext()).inflate(R.layout.video_simple_controller_view, this, true);
    }

    @Override
    public void onDoubleTap() {
        /* nop */
    }

    @Override
    public void onGestureEvent(MotionEvent motionEvent) {
        /* nop */
    }

    @Override
    public void setPresenter(VideoController presenter) {
        // Stored in the base-class field that the inherited behaviour uses.
        this.presenter = presenter;
    }

    @Override
    public boolean handleBackPressed() {
        // False leaves the back press to the rest of the chain.
        return false;
    }
}
