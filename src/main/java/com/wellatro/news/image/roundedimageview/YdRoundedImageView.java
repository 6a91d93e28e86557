package com.wellatro.news.image.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.wellatro.news.image.YdNetworkImageView;

import unnamed.RoundedImageHelper;

/**
 * A network image view clipped to rounded corners or a circle, with an optional border; the
 * outline and the riv_* attributes are handled by RoundedImageHelper.
 */
public class YdRoundedImageView extends YdNetworkImageView {
    private final RoundedImageHelper helper = new RoundedImageHelper();

    public YdRoundedImageView(Context context) {
        this(context, null);
    }

    public YdRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YdRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        helper.init(context, attrs);
        setScaleType(helper.scaleType);
    }

    public void setRoundAsCircle(boolean circle) {
        helper.circle = circle;
        updateOutline();
    }

    public void setRadius(int radius) {
        for (int i = 0; i < helper.radii.length; i++) {
            helper.radii[i] = radius;
        }
        updateOutline();
    }

    public void setStrokeWidth(int width) {
        helper.borderWidth = width;
        invalidate();
    }

    public void setStrokeColor(int color) {
        helper.borderColor = color;
        invalidate();
    }

    private void updateOutline() {
        helper.updatePath(this);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.setSize(this, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn into a layer so that the helper's masking only affects this view's own pixels; with
        // clip_background the background is masked too.
        if (helper.clipBackground) {
            int layer = canvas.saveLayer(helper.bounds, null);
            super.draw(canvas);
            helper.drawBorder(canvas);
            canvas.restoreToCount(layer);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (helper.clipBackground) {
            super.onDraw(canvas);
        } else {
            int layer = canvas.saveLayer(helper.bounds, null);
            super.onDraw(canvas);
            helper.drawBorder(canvas);
            canvas.restoreToCount(layer);
        }
    }
}
