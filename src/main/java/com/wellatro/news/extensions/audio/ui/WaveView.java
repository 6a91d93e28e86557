package com.wellatro.news.extensions.audio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.View;

/**
 * The moving wave shown while audio plays: a sine line across the view whose height is a share
 * of the view's half height and which travels one wave length per period.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitude = 0.5f;
    private int periodMillis = 1000;
    private boolean waving;

    public WaveView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void startWave() {
        waving = true;
        invalidate();
    }

    public void stopWave() {
        waving = false;
        invalidate();
    }

    /**
     * @param amplitude    share (0 to 1) of the half height that the wave reaches
     * @param periodMillis time the wave takes to travel one wave length
     */
    public void setWave(float amplitude, int periodMillis) {
        this.amplitude = amplitude;
        this.periodMillis = Math.max(1, periodMillis);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float middle = getHeight() / 2f;
        float height = waving ? amplitude * middle : 0;
        double phase = 2 * Math.PI * (SystemClock.uptimeMillis() % periodMillis) / periodMillis;
        path.reset();
        for (int x = 0; x <= width; x++) {
            float y = (float) (middle + height * Math.sin(2 * Math.PI * x / Math.max(1, width) - phase));
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
        if (waving) {
            postInvalidateOnAnimation();
        }
    }
}
