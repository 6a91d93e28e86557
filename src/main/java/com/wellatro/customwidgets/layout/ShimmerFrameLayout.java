package com.wellatro.customwidgets.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Sweeps a light, tilted band across its children while the shimmer runs.
 */
public class ShimmerFrameLayout extends FrameLayout {
    private final Paint paint = new Paint();
    private ValueAnimator animator;
    private long duration = 1000;
    private int repeatCount = ValueAnimator.INFINITE;
    private float tilt;
    private float progress = -1;
    private boolean resumeOnAttach;

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public void startShimmer() {
        stopShimmer();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        resumeOnAttach = false;
        progress = -1;
        invalidate();
    }

    /**
     * Stops a running shimmer and goes back to the defaults.
     */
    public void resetShimmer() {
        stopShimmer();
        duration = 1000;
        repeatCount = ValueAnimator.INFINITE;
        tilt = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            startShimmer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        boolean running = animator != null && animator.isStarted();
        stopShimmer();
        resumeOnAttach = running;
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress < 0 || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        float left = -band + (getWidth() + band) * progress;
        paint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.rotate(tilt, getWidth() / 2f, getHeight() / 2f);
        canvas.drawRect(-getWidth(), -getHeight(), getWidth() * 2, getHeight() * 2, paint);
        canvas.restore();
    }
}
