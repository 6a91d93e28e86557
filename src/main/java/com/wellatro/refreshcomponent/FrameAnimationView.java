/*
 * An ImageView that loops through drawable resource ids by reposting a Runnable on its own message
 * queue while it is playing. start resets to the first frame and posts the first tick; stop clears
 * the flag and removes pending ticks. Frames must be set with setLoadingImageResources before
 * start.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FrameAnimationView extends ImageView {

    private int[] frameIds;
    private boolean playing;
    private int frameIndex;

    /**
     * A tick ends the loop for good, clearing playing, once the view is stopped or no longer
     * VISIBLE; start must then be called again. The index keeps growing and wraps through the
     * modulo, so 3 frames show 0, 1, 2, 0 on ticks 0 to 3.
     */
    Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            if (!playing || !isVisibleNow()) {
                playing = false;
                return;
            }

            setImageResource(frameIds[frameIndex % frameIds.length]);
            ++frameIndex;

            postDelayed(this, 41);
        }
    };

    public FrameAnimationView(Context context) {
        super(context);
    }

    public FrameAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadingImageResources(int[] resources) {
        this.frameIds = resources;
    }

    /**
     * Copies the ids out, so the caller may recycle the TypedArray afterwards.
     */
    public void setLoadingImageResources(TypedArray drawables) {
        frameIds = new int[drawables.length()];
        for (int i = 0; i < drawables.length(); ++i) {
            frameIds[i] = drawables.getResourceId(i, 0);
        }
    }

    public void start() {
        // A second start while playing is ignored, so only one tick chain ever runs.
        if (playing) {
            return;
        }

        playing = true;
        frameIndex = 0;
        post(frameTicker);
    }

    public void stop() {
        playing = false;
        removeCallbacks(frameTicker);
    }

    private boolean isVisibleNow() {
        return getVisibility() == VISIBLE;
    }
}
