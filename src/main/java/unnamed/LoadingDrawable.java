/*
 * Draws an icon made of an outlined rounded box with three bars inside, centred on the screen's
 * horizontal middle and on the centerY given by setCenter. While pulling, setProgress maps the
 * pull amount to progress, and each shape's size, position and angle is a clamped linear function
 * of it. startRefreshing switches to a fixed pose and runs an endlessly reversing view Animation
 * whose fraction makes the top and bottom bars narrow while the middle bar widens, and back.
 * cancelAnimation stops that and returns to the progress pose.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class LoadingDrawable extends Drawable {

    private static final Interpolator linearInterpolator = new LinearInterpolator();

    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    private final float scale = 1.0f;

    private  int centerX;
    private int centerY;

    /**
     * Equals barCount (6); getCornerRadius divides progress by it.
     */
    private int steps;

    private Context context;

    private Paint strokePaint;

    private Paint fillPaint;

    private Matrix matrix;

    private View view;

    private  Display display;

    private DisplayMetrics metrics;

    //下拉进度
    private  float progress;

    private boolean refreshing;

    private Animation animation;

    //动画更新百分比
    private float animatedFraction;

    /**
     * Milliseconds for one leg of the refreshing pulse; REVERSE mode plays it forward, then
     * backward.
     */
    private final int duration = 200 ;

    private final int barCount = 6;

    private final int padding = 2 ;


    public LoadingDrawable(Context context, View view) {
        this.context = context;

        display = ( (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE ) ).getDefaultDisplay();

        metrics = new DisplayMetrics();

        display.getMetrics(metrics);

        matrix = new Matrix();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2.0f);

        fillPaint = new Paint();
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // Also the thickness of the arrow line drawn while pulling; the round cap gives that line
        // rounded ends.
        fillPaint.setStrokeWidth(dpToPx(4));

        this.view = view;

        Point point = new Point();

        display.getSize(point);

        centerX = point.x/2;

        steps = barCount;

        initAnimation();
    }


    public void setCenter(int width , int height ) {
        // Only the height is used; the horizontal centre always comes from the display width.
        centerY = height/2;
    }

    private void initAnimation() {
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                onAnimationUpdate(interpolatedTime);
            }
        };
        // With REVERSE and INFINITE the fraction runs 0 to 1 and back without end until
        // cancelAnimation is called.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(duration);
        animation.setInterpolator(decelerateInterpolator);
    }

    private void onAnimationUpdate(float animatedFraction) {
        this.animatedFraction = animatedFraction;
        invalidateSelf();
        view.invalidate();
    }


    public void setColor(int color) {
        if (null != strokePaint )
            strokePaint.setColor(color);

        if(null != fillPaint )
            fillPaint.setColor(color);
    }

    public Context getContext() {
        return context;
    }

    //绘制盒子 》》》》》》》
    //台子 》》》》》》》
    //箭头》》》》》》》
    //bar 》》》》》》》
    @Override
    public void draw(Canvas canvas) {
        System.currentTimeMillis();
        // Shapes are drawn in this order, so each one paints over those before it.
        drawBox(canvas);
        drawBottomBar(canvas);
        drawArrow(canvas);
        drawRotatingBar(canvas);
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

    private void drawBox(Canvas canvas) {
        if (refreshing) {
            // Refreshing pose: a fixed box of half-size 19 by 21 in dpToPx units with corner
            // radius 6, independent of progress.
            canvas.drawRoundRect(new RectF(centerX - dpToPx(19) , centerY  - dpToPx(21 ), centerX + dpToPx(19 ) , centerY +  dpToPx(21) ) , dpToPx(6),dpToPx(6),  strokePaint);
        } else {
            canvas.drawRoundRect(new RectF(centerX - getBoxWidth(progress) , centerY  - getBoxHeight(progress), centerX + getBoxWidth(progress) , centerY  + getBoxHeight(progress) ) ,getCornerRadius(progress),getCornerRadius(progress),  strokePaint);
        }
    }

    /**
     * 盒子的圆角半径，最小 6
     */
    private float getCornerRadius(float progress) {
        // The radius falls 12.5 units per unit of progress: 9.5 at progress 1, reaching the floor
        // of 6 at progress 1.28.
        float value = 22.0f - progress /steps * 75 ;
        return value < 6 ? dpToPx(6) : dpToPx(value) ;
    }

    /**
     * 22 ~ 20
     */
    private float getBoxWidth(float progress) {
        // Reaches the floor of 20 at progress 1, when the box height also reaches its cap of 24.
        float value = 22 - 2 * progress ;
        return value > 20 ? dpToPx(value) : dpToPx(20) ;
    }

    /**
     * 22 ~ 24
     */
    private float getBoxHeight(float progress) {
        float value = 22 + 2 * progress ;
        return value < 24 ? dpToPx(value) : dpToPx(24) ;
    }

    //箭头 》》》》》》》》》》》》》》》》》》》》》》》》》
    private void drawArrow(Canvas canvas) {
        if (refreshing) {
            // The arrow becomes a bar dpToPx(4) tall at centerY - dpToPx(10), with half-width 11
            // px plus (0.5 - fraction) * 2 * dpToPx(2): wider than 11 px at fraction 0, exactly 11
            // px at 0.5, narrower at 1.
            canvas.drawRoundRect(
                    new RectF(
                            (float) (centerX - 11 - ( 0.5 - animatedFraction) * 2 *  dpToPx(2)),
                            centerY - dpToPx(10) - dpToPx(2),
                            (float) (centerX + 11 + ( 0.5 - animatedFraction) * 2 *  dpToPx(2)),
                            centerY + dpToPx(2) - dpToPx(10)
                    ),
                    dpToPx(2),
                    dpToPx(2),
                    fillPaint);
        } else {
            canvas.drawLine(getArrowStartX(progress),
                    getArrowStartY(progress),
                    getArrowEndX(progress),
                    getArrowEndY(progress),
                    fillPaint);
        }
    }

    private float getArrowStartX(float progress) {
        // Moves left 8 px per unit of progress (raw pixels, not dp) and stops at centerX -
        // dpToPx(9).
        float startX = centerX - dpToPx(6) - 8 * progress ;
        float min = centerX - dpToPx(9);
        return startX > min ? startX : min ;
    }

    private float getArrowStartY(float progress) {
        float startY = centerY - dpToPx(8) - 8 * progress ;
        float min = centerY - dpToPx(10);
        return startY > min ? startY : min ;
    }

    private float getArrowEndX(float progress) {
        float endX = centerX  + 12 * progress ;
        float max = centerX + dpToPx(9);
        return endX < max ? endX : max ;
    }

    private float getArrowEndY(float progress) {
        float endY = centerY - dpToPx(10)  + 12 * progress ;
        float min = centerY - dpToPx(10);
        return endY < min ? endY : min ;
    }

    //bar 》》》》》》》》》》》》》》》》》》》》》》》》》》》
    private void drawRotatingBar(Canvas canvas) {
        //bar
        if (refreshing) {
            // Opposite sign to the arrow and bottom bars, so while they narrow this bar widens and
            // the three pulse out of step.
            canvas.drawRoundRect(
                    new RectF(
                            (float) (centerX - 11 - (animatedFraction - 0.5) * 2 * dpToPx(2)) ,
                            centerY - dpToPx(2) ,
                            (float) (centerX + 11 + (animatedFraction - 0.5) * 2 * dpToPx(2)) ,
                            centerY + dpToPx(2)
                    ),
                    dpToPx(2),
                    dpToPx(2),
                    fillPaint);
        } else {
            // After drawing, the canvas is restored to its state before the rotation. Later shapes
            // are then unrotated, and any earlier canvas transform is kept.
            Matrix matrix1 = matrix ;

            matrix1.reset();

            RectF rotatingBar = new RectF(centerX - getBarLength(progress), centerY + dpToPx(-2) , centerX + getBarLength(progress), centerY + dpToPx(2));

            canvas.save();

            canvas.rotate(getRotation(progress) ,centerX , centerY) ;

            canvas.drawRoundRect(rotatingBar, dpToPx(3), dpToPx(3), fillPaint);

            canvas.restore();
        }
    }

    private float getRotation(float progress) {
        // Falls 80 degrees per unit of progress: vertical (90) at progress 0, 10 at progress 1,
        // and flat from progress 1.125 on.
        float rotation = 90 - 80 * progress ;
        return rotation  > 0 ? rotation : 0 ;
    }

    private float getBarLength(float progress) {
        // With density 3 this goes from 18 px down to the floor of 16.5 px, reached at progress
        // 0.5.
        float barLength = dpToPx(12) - 3 * progress ;
        float max = dpToPx(11);
        return barLength > max ? barLength : max ;
    }


    private void drawBottomBar(Canvas canvas) {
        if (refreshing) {
            canvas.drawRoundRect(
                    new RectF(
                            (float) (centerX - 11 - ( 0.5 - animatedFraction )* 2 *  dpToPx(2)),
                            centerY + dpToPx(10) - dpToPx(2.0f),
                            (float) (centerX + 11 + (0.5 - animatedFraction) * 2 *  dpToPx(2)),
                            centerY + dpToPx(2.0f)+ dpToPx(10)),
                    dpToPx(2),
                    dpToPx(2),
                    fillPaint);
        } else {
            // With density 3, at progress 0 the bar runs from centerX + dpToPx(7) to centerX +
            // dpToPx(13); the left edge slides left and the offset falls, so from progress 2 it
            // spans centerX ± dpToPx(11) at centerY + dpToPx(10).
            canvas.drawRoundRect(
                    new RectF(
                            getBarLeft(progress),
                            centerY - getBarOffset(progress) / 3 + dpToPx(10) - getBarSpacing(progress),
                            centerX + getBarOffset(progress) + dpToPx(11),
                            centerY - getBarOffset(progress) / 3 + dpToPx(10) + getBarSpacing(progress)),
                    dpToPx(3),
                    dpToPx(3),
                    fillPaint);
        }
    }

    private float getBarLeft(float progress) {
        float left =  centerX + getBarOffset(progress) + dpToPx(5) - 30 * progress ;
        float min = centerX - dpToPx(11);
        return left > min ? left : min ;
    }

    /**
     * 2 - 0
     */
    private float getBarOffset(float progress) {
        // 2 at progress 0, falling to 0 at progress 2; it shifts the bottom bar right and, by a
        // third of it, up early in the pull.
        float offset = 2.0f - progress;
        return offset > 0 ? dpToPx(offset) : 0 ;
    }

    /**
     * 3 - 2
     */
    private float getBarSpacing(float progress) {
        float spacing = 3.0f - progress ;
        return spacing > 2 ? dpToPx(spacing) : dpToPx(2);
    }

    public void stopRefreshing() {
        // Only clears the flag, so drawing returns to the progress pose while the animation keeps
        // running; cancelAnimation also cancels it.
        refreshing = false ;
    }

    public void startRefreshing() {
        if (null == animation) initAnimation() ;
        refreshing = true ;
        // The host view runs the Animation and calls applyTransformation on each frame, which
        // feeds animatedFraction.
        view.startAnimation(animation);
    }

    public void cancelAnimation() {
        if (null != animation) {
            animation.cancel();
        }

        refreshing = false;
    }

    public void setProgress(float progress) {
        // Input below 1 gives 0; above 1, progress grows 2.4 per unit, e.g. 1.5 gives 1.2 and 2
        // gives 2.4.
        if (progress < 1.0f) {
            this.progress = 0 ;
        } else {
            this.progress =  (progress - 1.0f)   * 2.4f ;
        }

        Log.e("YdLoadingView", String.valueOf(this.progress));
        if (null != animation) animation.reset();
        invalidateSelf();
        view.invalidate();

    }

    public float dpToPx(float dp) {
        // Half the display density per dp: with density 3, dpToPx(4) is 6 px.
        return dp / 2.0f * metrics.density;
    }

}
