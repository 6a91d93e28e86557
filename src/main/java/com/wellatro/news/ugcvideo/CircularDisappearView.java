package com.wellatro.news.ugcvideo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dark mask over a video cover that disappears through a circular hole growing from its centre.
 * start() runs the disappearing animation, stop() stops it where it is, and reset() stops it
 * and shows the whole mask again.
 */
public class CircularDisappearView extends View {
    private static final int MASK_COLOR = 0x99000000;
    private static final long DURATION = 500L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** 0 shows the whole mask, 1 shows none of it. */
    private float progress;
    private ValueAnimator animator;

    public CircularDisappearView(Context context) {
        this(context, null);
    }

    public CircularDisappearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(MASK_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    public void start() {
        stop();
        animator = ValueAnimator.ofFloat(progress, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Stops the animation, leaving the mask as far gone as it is. */
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /** Stops the animation and shows the whole mask again. */
    public void reset() {
        stop();
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress >= 1f) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float maxRadius = (float) Math.hypot(width, height) / 2f;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, width, height, Path.Direction.CW);
        if (progress > 0f) {
            path.addCircle(width / 2f, height / 2f, maxRadius * progress, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }
}
