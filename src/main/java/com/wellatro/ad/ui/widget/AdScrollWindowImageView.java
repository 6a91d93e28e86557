/*
 * Shows an image through a fixed-height window and shifts it as the view moves on screen, so the
 * image seems to stay still while the page scrolls. The view's height is its width times a ratio
 * read from the shared ratio-image attributes. On each draw, unless scrolling is turned off, the
 * drawable is scaled to the view's width and moved up by how far the view's top has passed startH.
 * The shift is capped so the image never leaves the window.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.wellatro.news.image.R;

public class AdScrollWindowImageView extends AppCompatImageView {
    int startH = 0;
    boolean forbiddenScroll = false;
    /**
     * Height divided by width. onMeasure() uses it in place of the height the parent offers.
     */
    private float lengthWidthRatio = 0.5f;

    public AdScrollWindowImageView(Context context) {
        this(context, null);
    }

    public AdScrollWindowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdScrollWindowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YdRatioImageView, defStyleAttr, 0);
        lengthWidthRatio = typedArray.getFloat(R.styleable.YdRatioImageView_length_width_ratio, 0.5f);
        typedArray.recycle();
    }

    public void setStartH(int startH) {
        this.startH = startH;
    }

    public void setForbiddenScroll(boolean forbiddenScroll) {
        this.forbiddenScroll = forbiddenScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 with the default ratio of 0.5 gives a height of 540.
        int height = (int) (width * lengthWidthRatio);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!forbiddenScroll) {
            int location[] = new int[2];
            getLocationOnScreen(location);

            int top = location[1];

            Drawable mDrawable = getDrawable();
            if (mDrawable == null) {
                super.onDraw(canvas);
                return;
            }

            int width = getWidth();
            // The drawable is scaled to the view width: a 500×1000 drawable in a 1080-wide view
            // gets a height of 2160. Without a drawable the view draws normally.
            int height = (int) ((1.0f * getWidth() / mDrawable.getIntrinsicWidth()) * mDrawable.getIntrinsicHeight());
            mDrawable.setBounds(0, 0, width, height);
            int min = startH;
            int max = startH + height;

            // While the view's top is inside the window, shift the image so it appears fixed
            if (top > min && top < max) {
                // For example, with startH = 200, top = 500, a drawable height of 2160 and a view
                // height of 540, the offset is min(300, 1620) = 300. The cap of 1620 keeps the
                // image's bottom edge from rising above the view's bottom.
                int offset = Math.min(top - min, Math.max(0, height - getHeight()));
                canvas.translate(0, -offset);
            }
            super.onDraw(canvas);
            // Asks for the next frame right away, so the offset follows the view's screen position
            // during scrolling without any scroll callback.
            invalidate();
        } else {
            super.onDraw(canvas);
        }
    }
}
