/*
 * A TextView sized to the shorter screen side by 68 dp that paints a LoadingDrawable over its
 * text. Callers switch the drawable between pull progress, a running refresh and a reset, and set
 * its colour with setPaintColor; the default colour comes from a skin resource. The drawable is
 * re-centred on each size change.
 */
package com.wellatro.refreshcomponent.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellatro.refreshcomponent.R;

import unnamed.LoadingDrawable;

/**
 * Loading动画
 */
@SuppressLint("AppCompatCustomView")
public class LoadingView extends TextView {

    private LoadingDrawable progressDrawable;

    public LoadingView(Context context) {
        super(context);

        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // The drawable must exist before the next line, because setPaintColor uses it without a
        // null check.
        progressDrawable = new LoadingDrawable(context, this);
        setPaintColor(getResources().getColor(R.color.skin_primary_blue));
        setGravity(Gravity.CENTER);
        initSize();
    }

    private void initSize() {

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // The width is the smaller of the display's width and height, for example 1080 on a 1080
        // by 2340 display.
        setWidth(dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels);
        setHeight(dpToPx(68));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike the tip view, the drawable is drawn after super.onDraw, so it sits above any
        // text.
        super.onDraw(canvas);
        if (progressDrawable != null) {
            progressDrawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * setRefreshing starts the drawable's refresh animation, setPullToRefresh stops it and
     * setReset cancels it. Unlike setPullLength, none of them check for a null drawable.
     */
    public void setRefreshing() {
        progressDrawable.startRefreshing();
    }

    public void setPullToRefresh() {
        progressDrawable.stopRefreshing();
    }

    public void setReset() {
        progressDrawable.cancelAnimation();
    }

    public void setPaintColor(int color) {
        progressDrawable.setColor(color);
    }

    public void setPullLength(float length) {
        if (progressDrawable != null) {
            // The pull length is passed unchanged to the drawable as its progress.
            progressDrawable.setProgress(length);
        }
    }

    public int dpToPx(int dpValue) {
        // Reads the density from the default display on each call instead of keeping it.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // dpValue is scaled by the display density. For example, 68 gives 204 at density 3.0.
        return (int) (dpValue * dm.density);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Re-centres the drawable on the new measured size, so it stays in the middle after
        // resizing or rotation.
        progressDrawable.setCenter(getMeasuredWidth(), getMeasuredHeight());
    }
}
