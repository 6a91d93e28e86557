package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws the panorama badge of an ad into its host view: a globe (an outline circle with an
 * equator and a meridian that turns once every rotateDuration seconds) and the hint text across
 * its middle. The host draws it in onDraw and is invalidated on every animation frame.
 */
public class PanoramaRotator {
    private final View host;
    private final String hintText;
    private final int borderLineWidth;
    private final int innerLineWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF meridian = new RectF();
    private final ValueAnimator animator;
    /** The meridian's turn, 0 to 1. */
    private float phase;

    public PanoramaRotator(Context context, View host, String hintText, int hintTextSize,
                           int borderLineWidth, int innerLineWidth, int iconColor, float rotateDuration) {
        this.host = host;
        this.hintText = hintText;
        this.borderLineWidth = borderLineWidth;
        this.innerLineWidth = innerLineWidth;

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderLineWidth);
        borderPaint.setColor(iconColor);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setStrokeWidth(innerLineWidth);
        innerPaint.setColor(iconColor);
        textPaint.setColor(iconColor);
        textPaint.setTextSize(hintTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration((long) (rotateDuration * 1000));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                PanoramaRotator.this.host.invalidate();
            }
        });
    }

    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
    }

    public void draw(Canvas canvas) {
        int width = host.getWidth() - host.getPaddingLeft() - host.getPaddingRight();
        int height = host.getHeight() - host.getPaddingTop() - host.getPaddingBottom();
        float radius = (Math.min(width, height) - borderLineWidth) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = host.getPaddingLeft() + width / 2f;
        float cy = host.getPaddingTop() + height / 2f;

        canvas.drawCircle(cx, cy, radius, borderPaint);
        float inner = radius - borderLineWidth / 2f - innerLineWidth / 2f;
        canvas.drawLine(cx - inner, cy, cx + inner, cy, innerPaint);
        // The meridian seen from the side: its width follows the cosine of the turn.
        float halfWidth = (float) Math.abs(Math.cos(phase * 2 * Math.PI)) * inner;
        meridian.set(cx - halfWidth, cy - inner, cx + halfWidth, cy + inner);
        canvas.drawOval(meridian, innerPaint);

        if (hintText != null) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(hintText, cx, baseline, textPaint);
        }
    }
}
