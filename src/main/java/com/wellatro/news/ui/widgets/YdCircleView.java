package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress mark: a full ring in the default colour with an arc over it, from the top
 * clockwise through the given angle (0 to 360), in the progress colour.
 */
public class YdCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;
    private int color = 0xffffffff;
    private int defaultColor = 0x66ffffff;
    private float strokeWidth = 4;

    public YdCircleView(Context context) {
        super(context);
    }

    public YdCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(defaultColor);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(color);
        canvas.drawArc(bounds, -90, angle, false, paint);
    }
}
