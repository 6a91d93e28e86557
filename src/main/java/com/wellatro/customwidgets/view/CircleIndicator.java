package com.wellatro.customwidgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per page, the current page's dot in its own colour.
 */
public class CircleIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;
    private float radius;
    private int color = 0xffd8d8d8;
    private int selectedColor = 0xff222222;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
    }

    /** sizeScale multiplies the dots' 3dp radius. */
    public void setViewPager(ViewPager pager, int count, int sizeScale) {
        this.count = count;
        this.radius = 3 * sizeScale * getResources().getDisplayMetrics().density;
        this.selected = count > 0 ? pager.getCurrentItem() % count : 0;
        pager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    public void setIndicatorBackground(int color) {
        this.color = color;
        invalidate();
    }

    public void setIndicatorSelectedBackground(int color) {
        this.selectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = (getWidth() - count * radius * 4) / 2 + radius * 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : color);
            canvas.drawCircle(start + i * radius * 4, y, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (count > 0) {
            selected = position % count;
            invalidate();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
