package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * What a LoadingDrawable2 draws: a subclass paints one frame for the current render progress
 * (0 to 1, computed from a repeating animator of mDuration milliseconds) inside mBounds. The
 * drawable is asked to redraw on every animation frame through its callback.
 */
public abstract class LoadingRenderer {
    private static final long ANIMATION_DURATION = 1333;
    private static final float DEFAULT_SIZE_DP = 56.0f;

    private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            computeRender((Float) animation.getAnimatedValue());
            invalidateSelf();
        }
    };

    /** The area to draw in, the bounds of the drawable. */
    protected final Rect mBounds = new Rect();
    private Drawable.Callback mCallback;
    private ValueAnimator mRenderAnimator;

    protected long mDuration;
    /** Intrinsic size of the drawable, in pixels. */
    protected float mWidth;
    protected float mHeight;

    public LoadingRenderer(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mWidth = DEFAULT_SIZE_DP * density;
        mHeight = DEFAULT_SIZE_DP * density;
        mDuration = ANIMATION_DURATION;
        mRenderAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mRenderAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRenderAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRenderAnimator.setDuration(mDuration);
        mRenderAnimator.setInterpolator(new LinearInterpolator());
    }

    protected abstract void draw(Canvas canvas);

    /** Moves the frame to the given progress of one animation round, 0 to 1. */
    protected abstract void computeRender(float renderProgress);

    protected abstract void setAlpha(int alpha);

    protected abstract void setColorFilter(ColorFilter cf);

    /** Puts the frame back to its start; called when the animation starts and stops. */
    protected abstract void reset();

    protected void addRenderListener(Animator.AnimatorListener listener) {
        mRenderAnimator.addListener(listener);
    }

    void start() {
        reset();
        mRenderAnimator.addUpdateListener(updateListener);
        mRenderAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRenderAnimator.setDuration(mDuration);
        mRenderAnimator.start();
    }

    void stop() {
        reset();
        mRenderAnimator.removeUpdateListener(updateListener);
        mRenderAnimator.setRepeatCount(0);
        mRenderAnimator.setDuration(0);
        mRenderAnimator.end();
    }

    boolean isRunning() {
        return mRenderAnimator.isRunning();
    }

    void setCallback(Drawable.Callback callback) {
        this.mCallback = callback;
    }

    void setBounds(Rect bounds) {
        mBounds.set(bounds);
    }

    private void invalidateSelf() {
        if (mCallback != null) {
            mCallback.invalidateDrawable(null);
        }
    }
}
