/*
 * Shows a panorama rotation icon whose drawing and animation are handed to a PanoramaRotator. The
 * constructor reads the hint text, line widths, text size, colour and rotation duration from XML
 * attributes into fields. The first layout pass builds the rotator from those fields and starts
 * it, because the view is only measured by then. After that, attach and detach start and stop the
 * rotator, and each draw is passed to it.
 */
package com.wellatro.ad.ui.vr3dicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.ad.R;

import unnamed.PanoramaRotator;

public class PanoramaRotateView extends View {

    int borderLineWidth;
    int innerLineWidth;
    int iconColor;
    int hintTextSize;
    String hintText;
    float rotateDuration;

    PanoramaRotator rotator;
    Context context;

    public PanoramaRotateView(Context context) {
        this(context, null);
    }

    public PanoramaRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaRotateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // Attributes are read once here. Later changes to these fields reach the rotator only if
        // they happen before the first layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdPanoramaRotateView);
        hintText = typedArray.getString(R.styleable.AdPanoramaRotateView_ad_hintText);
        // A missing or empty hint attribute falls back to a built-in label, so the rotator always
        // gets non-empty text.
        if (TextUtils.isEmpty(hintText))
            hintText = "全景";
        // These fallbacks are raw pixel counts, not dp, so the default sizes look different on
        // screens of different density.
        borderLineWidth = typedArray.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_borderLineWidth, 4);
        innerLineWidth = typedArray.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_innerLineWidth, 1);
        hintTextSize = typedArray.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_hintTextSize, 27);
        iconColor = typedArray.getColor(R.styleable.AdPanoramaRotateView_ad_iconColor, context.getResources().getColor(android.R.color.white));
        rotateDuration = typedArray.getFloat(R.styleable.AdPanoramaRotateView_ad_rotateDuration, 1.2f);
        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before the first layout the rotator is still null, so an attach that comes first does
        // nothing. Starting then happens in onLayout.
        if (rotator != null)
            rotator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotator != null)
            rotator.stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rotator != null)
            rotator.draw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The null check means the rotator is built only once, on the first layout. Later layouts
        // reuse it even when the size changes.
        if (rotator == null) {
            rotator = new PanoramaRotator(context, this, hintText, hintTextSize, borderLineWidth, innerLineWidth, iconColor, rotateDuration);
            rotator.start();
        }
    }

}
