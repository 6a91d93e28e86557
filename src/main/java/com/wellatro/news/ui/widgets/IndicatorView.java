package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The row of page dots under a gallery: one mark per page, the current one in the highlight
 * color. Shape 0 draws circles, shape 1 rounded bars. Sizes are given in dp.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int totalCount;
    private int currentIndex;
    private float markWidth;
    private float markHeight;
    private float innerHeight;
    private float selectedWidth;
    private float gap;
    private int shape;
    private boolean alignRight;
    private int selectedColor = 0xffffffff;
    private int normalColor = 0x80ffffff;
    private int borderColor;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setSize(6, 6);
        setPadding(6);
    }

    public void setSize(int widthDp, int heightDp) {
        markWidth = widthDp * density;
        markHeight = heightDp * density;
        selectedWidth = markWidth;
        innerHeight = markHeight;
        invalidate();
    }

    /** Height of the drawn mark inside its box, for bars thinner than the box. */
    public void setInnerCircleHeight(int heightDp) {
        innerHeight = heightDp * density;
        invalidate();
    }

    /** Circles whose current one is larger: the diameters of the other marks and of the current. */
    public void setCircle(int diameterDp, int selectedDiameterDp) {
        shape = 0;
        markWidth = markHeight = innerHeight = diameterDp * density;
        selectedWidth = selectedDiameterDp * density;
        invalidate();
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    /** Space between two marks. */
    public void setPadding(int gapDp) {
        gap = gapDp * density;
        invalidate();
    }

    public void setAlignRight(boolean alignRight) {
        this.alignRight = alignRight;
        invalidate();
    }

    public void setColors(int selectedColor, int normalColor) {
        setColors(selectedColor, normalColor, 0);
    }

    /** The border color rings the other marks; 0 draws none. */
    public void setColors(int selectedColor, int normalColor, int borderColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.borderColor = borderColor;
        invalidate();
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(Math.max(markHeight, selectedWidth)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float rowWidth() {
        if (totalCount <= 0) {
            return 0;
        }
        return markWidth * (totalCount - 1) + selectedWidth + gap * (totalCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (totalCount <= 1) {
            return;
        }
        float x = alignRight ? getWidth() - getPaddingRight() - rowWidth()
                : getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth()) / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < totalCount; i++) {
            boolean selected = i == currentIndex;
            float w = selected ? selectedWidth : markWidth;
            float h = shape == 0 ? w : innerHeight;
            rect.set(x, centerY - h / 2, x + w, centerY + h / 2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(selected ? selectedColor : normalColor);
            if (shape == 0) {
                canvas.drawOval(rect, paint);
            } else {
                canvas.drawRoundRect(rect, h / 2, h / 2, paint);
            }
            if (!selected && borderColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(borderColor);
                if (shape == 0) {
                    canvas.drawOval(rect, paint);
                } else {
                    canvas.drawRoundRect(rect, h / 2, h / 2, paint);
                }
            }
            x += w + gap;
        }
    }
}
