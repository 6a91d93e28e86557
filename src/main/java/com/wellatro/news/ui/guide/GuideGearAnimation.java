/*
 * Draws a background bitmap with two gear bitmaps on top and spins them in opposite directions
 * around fixed pixel centres. The centres and half-sizes start at one set of values; on screens
 * with density below 2.0 they switch to a smaller set before the bitmaps are decoded. Attaching to
 * a window starts a loop that reposts itself every 100 ms, adding 5 degrees to the shared angle
 * and redrawing. Detaching clears the flag the loop checks, so the loop stops after one more tick.
 */
package com.wellatro.news.ui.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.ScreenUtil;

@NBSInstrumented
public class GuideGearAnimation extends View {
    /**
     * Rotation in degrees, kept in [0, 360) by the modulo in scheduleRotation. The big gear is
     * drawn at +angle and the small gear at -angle.
     */
    private int angle;
    Bitmap bigBitmap;
    int bigCenterX;
    int bigCenterY;
    /**
     * Half the side length of the gear bitmap. onDraw subtracts it from the centre so the bitmap's
     * middle lands on the centre point, e.g. 52 - 21 = 31 and 59 - 21 = 38 for the big gear's
     * top-left.
     */
    int bigHalfSize;
    boolean compactScreen;
    Bitmap bgBitmap;
    /**
     * Checked by the posted runnable to decide whether to repost, so it controls whether the
     * animation keeps running.
     */
    boolean attached;
    Paint paint;
    Bitmap smallBitmap;
    int smallCenterX;
    int smallCenterY;
    int smallHalfSize;

    public GuideGearAnimation(Context context) {
        super(context);
        bigBitmap = null;
        smallBitmap = null;
        bgBitmap = null;
        bigCenterX = 52;
        bigCenterY = 59;
        smallCenterX = 79;
        smallCenterY = 69;
        bigHalfSize = 21;
        smallHalfSize = 12;
        paint = new Paint();
        attached = true;
        compactScreen = false;
        angle = 0;
        loadResources();
    }

    public GuideGearAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        bigBitmap = null;
        smallBitmap = null;
        bgBitmap = null;
        bigCenterX = 52;
        bigCenterY = 59;
        smallCenterX = 79;
        smallCenterY = 69;
        bigHalfSize = 21;
        smallHalfSize = 12;
        paint = new Paint();
        attached = true;
        compactScreen = false;
        angle = 0;
        loadResources();
    }

    public GuideGearAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bigBitmap = null;
        smallBitmap = null;
        bgBitmap = null;
        bigCenterX = 52;
        bigCenterY = 59;
        smallCenterX = 79;
        smallCenterY = 69;
        bigHalfSize = 21;
        smallHalfSize = 12;
        paint = new Paint();
        attached = true;
        compactScreen = false;
        angle = 0;
        loadResources();
    }

    private void loadResources() {
        // With the compact values the big gear's top-left becomes (36 - 14, 38 - 14) = (22, 24)
        // instead of (31, 38).
        if (ScreenUtil.getDensity() < 2.0F) {
            compactScreen = true;
            bigCenterX = 36;
            bigCenterY = 38;
            smallCenterX = 50;
            smallCenterY = 53;
            bigHalfSize = 14;
            smallHalfSize = 8;
        }

        // The bitmaps are decoded once, here, and onDraw uses all three on every frame.
        bigBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.guide_gear_big);
        smallBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.guide_gear_small);
        bgBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.guide_gear_bg);
    }

    /**
     * Redraws now at the current angle, then 100 ms later advances 5 degrees and calls itself
     * again, which redraws. A full turn takes 72 ticks, about 7.2 seconds.
     */
    private void scheduleRotation() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The modulo wraps 355 + 5 to 0.
                angle = (angle + 5) % 360;
                if (attached)
                    scheduleRotation();
            }
        }, 100L);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background goes first at the origin so the gears are painted over it.
        canvas.drawBitmap(bgBitmap, 0.0F, 0.0F, paint);

        // save/restore around each rotation keeps the big gear's rotation from being added to the
        // small gear's.
        canvas.save();
        canvas.rotate(angle, bigCenterX, bigCenterY);
        canvas.drawBitmap(bigBitmap, bigCenterX - bigHalfSize, bigCenterY - bigHalfSize, paint);
        canvas.restore();

        canvas.save();
        canvas.rotate(-angle, smallCenterX, smallCenterY);
        canvas.drawBitmap(smallBitmap, smallCenterX - smallHalfSize, smallCenterY - smallHalfSize, paint);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        // Set before scheduling so the first posted tick reposts itself.
        attached = true;
        super.onAttachedToWindow();
        scheduleRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A tick that is already posted still runs once and advances the angle, but it sees false
        // and does not repost.
        attached = false;
        super.onDetachedFromWindow();
    }
}
