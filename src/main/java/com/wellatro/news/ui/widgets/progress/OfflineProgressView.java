/*
 * Shows offline-download progress in one of two ways. While progress is below 1 it draws a fixed
 * offline bitmap. Otherwise it draws a thin outline circle with a filled pie slice and a centred
 * percentage label. setProgress stores the value in its own progress field and in the sweep angle,
 * then posts invalidate through the application's UI-thread runner. onDraw reads that field to
 * choose the mode and clamps it to 100 for the label.
 */
package com.wellatro.news.ui.widgets.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.DensityHelper;

@NBSInstrumented
public class OfflineProgressView extends ProgressBar {
    private final Paint paint = new Paint();
    private float startAngle = -90;
    private float sweepAngle = 0.0f;
    private RectF arcRect = null;
    private Bitmap offlineBitmap;
    int progress = 0;

    public OfflineProgressView(Context context) {
        this(context, null);
    }

    public OfflineProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public OfflineProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            int progress = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "progress", 0);
            int max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 0);
            // The first setProgress call replaces this starting sweep.
            sweepAngle = ((float) progress / (float) max) * 360.0f + startAngle;
        }
    }

    public void setStartAngle(float angle) {
        this.startAngle = angle;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        this.progress = progress;
        {
            sweepAngle = ((float) progress / (float) this.getMax()) * 360.0f;
            HipuApplication.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OfflineProgressView.this.invalidate();
                }
            });
        }
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (progress < 1) {
            // The bitmap is decoded once and cached, then drawn at the top-left corner with an
            // identity matrix.
            if (offlineBitmap == null)
                offlineBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.profile_offline);

            Matrix matrix = new Matrix();
            canvas.drawBitmap(offlineBitmap, matrix, paint);
        } else {
            if (progress > 100)
                progress = 100;
            // The pie box comes from the drawing rect, and again whenever the view's size changes.
            if (arcRect == null || arcRect.width() != getWidth() || arcRect.height() != getHeight()) {
                Rect r = new Rect();
                getDrawingRect(r);
                arcRect = new RectF(r);
            }
            paint.setAntiAlias(true);

            paint.setStyle(Paint.Style.STROKE);
            // 画圆圈，空心圆圈
            paint.setColor(Color.rgb(153, 153, 153));
            // The radius is taken from the width alone, so the circle and the pie assume a square
            // view.
            float radius = arcRect.width() / 2;
            paint.setStrokeWidth(1.0f);
            canvas.drawCircle(radius, radius, radius - 1.0f, paint);

            canvas.save();
            // 画扇形
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(radius);
            paint.setColor(Color.rgb(239, 82, 46));
            // useCenter true closes the arc through the centre, so the fill gives a wedge rather
            // than a band.
            canvas.drawArc(arcRect, startAngle, sweepAngle, true, paint);

            // Moving the origin to the centre lets the label be placed by offsets from it; restore
            // undoes this translation afterwards.
            canvas.translate(radius, radius);
            // 画文字
            String str = String.format("%d%%", progress);
            paint.setColor(Color.rgb(22, 22, 22));
            float textSize = 12.0f * DensityHelper.getDensity();
            paint.setTextSize(textSize);
            float textLen = measureText(str);
            // Example at density 2: textSize is 24, so the baseline sits 12 - 6 = 6px below the
            // centre, and x = -textLen / 2 centres the label horizontally.
            canvas.drawText(String.format("%d%%", progress), -textLen / 2.0f, (textSize / 2 - 3.0f * DensityHelper.getDensity()),
                    paint);
            canvas.restore();
        }
    }

    private float measureText(String str) {
        float[] data = new float[5];
        paint.getTextWidths(str, data);
        float sumLen = 0.0f;
        // Only four widths are summed. A clamped label has at most four characters ("100%"), and a
        // shorter one such as "7%" leaves the unused entries at 0.
        for (int i = 0; i < 4; ++i) {
            sumLen += data[i];
        }
        return sumLen;
    }

}
