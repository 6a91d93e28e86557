/*
 * Draws a full-height rounded bar centred on the screen's horizontal middle and animates its
 * half-width from a narrow start to half the display width, so the bar widens until it spans the
 * screen. The bar is painted white and then overlaid with a 10%-alpha copy of the chosen color. A
 * ValueAnimator writes currentWidth and invalidates the host view on each frame. setCenter must
 * supply the height before drawing, and startAnimation replays the sweep from the narrow width.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class ExpandingBarDrawable extends Drawable {

    private static final Interpolator linearInterpolator = new LinearInterpolator();

    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    private Paint fillPaint;

    private Paint whitePaint;

    private Context context;

    private View view;

    private Display display;

    private DisplayMetrics metrics;

    private ValueAnimator animator;

    //动画起止值
    private final float minWidth;

    private final float maxWidth;

    private float currentWidth;

    private final int centerX;

    /**
     * Stays 0 until setCenter is called; drawExpandBar uses 2 * centerY as the bar's bottom, so
     * until then the bar has no height.
     */
    private int centerY;

    private final int radiusDp = 2;

    private final int duration = 500 ;


    public ExpandingBarDrawable(Context context, View view) {

        this.context = context;

        display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        metrics = new DisplayMetrics();

        display.getMetrics(metrics);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1.0f);

        whitePaint = new Paint();
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setStrokeWidth(1.0f);
        whitePaint.setColor(Color.WHITE);

        this.view = view;

        Point point = new Point();

        display.getSize(point);

        centerX = point.x / 2;

        // Half of the starting bar width: dpToPx(48) is 24 * density, halved to 12 * density; with
        // density 3 that is 36 px each side, 72 px in all.
        minWidth = dpToPx(48) / 2.0f;

        // Half of the final width, from integer division of the display width; on a 1080 px wide
        // display this is 540, so the fully expanded bar covers the whole width.
        maxWidth = display.getWidth() / 2 ;

        currentWidth = minWidth;

        initAnimator();
    }

    private void initAnimator() {
        animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ExpandingBarDrawable.this.currentWidth = (float) animation.getAnimatedValue() ;
                view.invalidate();
            }
        });
        animator.setFloatValues( minWidth , maxWidth );
        animator.setDuration(duration);
        animator.setRepeatCount(0);
        animator.setInterpolator(decelerateInterpolator);
    }


    public void setColor(int color) {
        if (null != fillPaint )
            fillPaint.setColor(getTranslucentColor(color));
    }

    public void setCenter(int width, int height) {
        this.centerY = height / 2;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void draw(Canvas canvas) {
        drawExpandBar(canvas);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    @SuppressLint("WrongConstant")
    public int getOpacity() {
        return 0;
    }

    private void drawExpandBar(Canvas canvas) {
        RectF expandRect = new RectF(centerX - currentWidth, 0, centerX + currentWidth, centerY * 2);
        // White goes first and the translucent fill over it, so the bar shows a pale tint of the
        // color over white whatever lies behind it.
        canvas.drawRoundRect(expandRect, dpToPx(radiusDp), dpToPx(radiusDp), whitePaint);
        canvas.drawRoundRect(expandRect, dpToPx(radiusDp), dpToPx(radiusDp), fillPaint);
    }

    public void startAnimation() {
        if (null != animator) animator.cancel();
        // Resets to the same value as minWidth so a restart begins narrow even if a previous run
        // was cancelled part way.
        currentWidth = dpToPx(48) / 2.0f;
        animator.start();
    }

    public float dpToPx(float dp) {
        // Scales by half the display density: with density 3, 48 dp becomes 72 px.
        return dp / 2.0f * metrics.density;
    }

    private int getTranslucentColor(int color) {
        // Alpha is 255 * 10 / 100 = 25 in integer arithmetic, about 10% opaque; the red, green and
        // blue parts are kept.
        return Color.argb(255 * 10 / 100, Color.red(color), Color.green(color), Color.blue(color));
    }

}
