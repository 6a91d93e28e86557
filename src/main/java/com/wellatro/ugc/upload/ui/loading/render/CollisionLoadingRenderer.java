package com.wellatro.ugc.upload.ui.loading.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import unnamed.LoadingRenderer;

/**
 * A row of balls like a Newton's cradle lying on its side: the left end ball swings out and falls
 * back against the row, then the right end ball swings out and falls back, and so on. The balls
 * shade from the first color to the second along the row.
 */
public class CollisionLoadingRenderer extends LoadingRenderer {
    private static final int BALL_COUNT = 7;
    private static final float BALL_RADIUS_DP = 3.0f;
    /** How far an end ball swings out, in ball diameters. */
    private static final float SWING_DIAMETERS = 2.0f;
    private static final int START_COLOR = Color.parseColor("#FF3F7FD9");
    private static final int END_COLOR = Color.parseColor("#FF9CC8F5");

    private final Interpolator outInterpolator = new DecelerateInterpolator();
    private final Interpolator backInterpolator = new AccelerateInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float ballRadius;
    private int alpha = 255;
    /** How far out the left and the right end ball are now, in pixels. */
    private float leftOffset;
    private float rightOffset;

    CollisionLoadingRenderer(Context context) {
        super(context);
        ballRadius = BALL_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        mDuration = 1500L;
    }

    @Override
    protected void draw(Canvas canvas) {
        float diameter = ballRadius * 2;
        float rowWidth = diameter * BALL_COUNT;
        float startX = mBounds.exactCenterX() - rowWidth / 2 + ballRadius;
        float y = mBounds.exactCenterY();
        for (int i = 0; i < BALL_COUNT; i++) {
            float x = startX + i * diameter;
            if (i == 0) {
                x -= leftOffset;
            } else if (i == BALL_COUNT - 1) {
                x += rightOffset;
            }
            int color = blend(START_COLOR, END_COLOR, i / (float) (BALL_COUNT - 1));
            paint.setColor(color);
            paint.setAlpha(Color.alpha(color) * alpha / 255);
            canvas.drawCircle(x, y, ballRadius, paint);
        }
    }

    @Override
    protected void computeRender(float renderProgress) {
        float swing = ballRadius * 2 * SWING_DIAMETERS;
        leftOffset = 0;
        rightOffset = 0;
        if (renderProgress < 0.25f) {
            leftOffset = swing * outInterpolator.getInterpolation(renderProgress / 0.25f);
        } else if (renderProgress < 0.5f) {
            leftOffset = swing * (1 - backInterpolator.getInterpolation((renderProgress - 0.25f) / 0.25f));
        } else if (renderProgress < 0.75f) {
            rightOffset = swing * outInterpolator.getInterpolation((renderProgress - 0.5f) / 0.25f);
        } else {
            rightOffset = swing * (1 - backInterpolator.getInterpolation((renderProgress - 0.75f) / 0.25f));
        }
    }

    @Override
    protected void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    protected void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    protected void reset() {
        leftOffset = 0;
        rightOffset = 0;
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
