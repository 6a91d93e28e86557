/*
 * Draws a circular progress ring made of a background circle and an arc whose sweep is the
 * progress fraction of 360 degrees. The arc starts at startAngle, which is -90 by default: the top
 * of the circle, since Android angles run clockwise from three o'clock. setProgress recomputes the
 * sweep and schedules a redraw on the main looper, and onDraw rebuilds the arc box only when the
 * height changes.
 */
package com.wellatro.news.ui.widgets.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.ClientInfoManager;

public class CircleProgress extends ProgressBar {
    private final Paint paint = new Paint();
    int strokeWidth = 10;
    private float startAngle = -90;
    private float sweepAngle = 0.0f;
    private float size = 0.0f;
    private RectF arcRect = null;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            int progress = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "progress", 0);
            int max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", getMax());
            // Example: progress 25 with max 100 gives a 90-degree sweep. When the max attribute is
            // absent, max falls back to the current getMax().
            sweepAngle = ((float) progress / (float) max) * 360.0f;
        }
    }

    public void setStartAngle(float angle) {
        this.startAngle = angle;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        {
            sweepAngle = ((float) progress / (float) this.getMax()) * 360.0f;
            // Posting invalidate to the main looper lets setProgress be called from a background
            // thread.
            Handler mainHandler = new Handler(ClientInfoManager.getInstance().getApplication().getMainLooper());
            if (mainHandler == null)
                return;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CircleProgress.this.invalidate();
                }
            });
        }
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The arc box is computed from the height, and again whenever the height changes.
        // Example: height 100 with stroke 10 gives edges at 5 and 95 before padding.
        if (arcRect == null || size != (float) getHeight()) {
            size = (float) getHeight();
            arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, size - strokeWidth / 2 - getPaddingRight(), size - strokeWidth / 2 - getPaddingBottom());
        }
        canvas.translate(getPaddingLeft(), getPaddingTop());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // draw grey background
        paint.setColor(0x60000000);
        // A radius of (size - stroke) / 2 keeps the stroke inside the box: height 100 and stroke
        // 10 give radius 45 around centre 50, so the ring spans 5 to 95. The width is assumed to
        // equal the height.
        canvas.drawCircle(size / 2.0f, size / 2.0f, (size - strokeWidth) / 2.0f, paint);

        paint.setColor(Color.rgb(49, 122, 212));
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
    }
}
