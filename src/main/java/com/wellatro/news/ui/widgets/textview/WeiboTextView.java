/*
 * Draws the view's text itself, wrapping it one character at a time around an image kept in the
 * top right corner, and reports taps on that image. setImageUrl reserves room for the image at the
 * placeholder drawable's size before any bitmap is loaded. setImage later swaps in the real
 * bitmap, and both ask for a redraw. onMeasure and onDraw each run their own wrap loop over
 * per-character widths. They narrow lines by the image width plus a 3 dp gap until the text passes
 * below the image. The bitmap, bitmapWidth and bitmapHeight fields are read by measuring, drawing
 * and touch hit testing alike, so they have to change together.
 */
package com.wellatro.news.ui.widgets.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.Logger;

/**
 * 微博
 */
public class WeiboTextView extends TextView {
    /**
     * Tag passed to Logger from onTouchEvent.
     */
    private final static String simpleName = WeiboTextView.class.getSimpleName();
    /**
     * 右侧大图
     */
    Bitmap bitmap = null;

    /**
     * Pixel size of the current bitmap or placeholder, read by onMeasure, onDraw and onTouchEvent;
     * setImageUrl(null) and setImage(null) reset both to zero.
     */
    int bitmapHeight = 0;
    int bitmapWidth = 0;
    /**
     * setImageUrl sets this to true, and setImage recycles the previous bitmap only while it is
     * false.
     */
    boolean bitmapOwned = true;

    /**
     * 是否有图片
     */
    private boolean hasImage = false;

    /**
     * 图片url
     */
    private String imageUrl = null;

    /**
     * Scale factor used to turn the dp constants below (3, 68, 71) into pixels; stays 1 until
     * getDensity runs.
     */
    private float density = 1;

    /**
     * Kept apart from TextView's own paint and set up again at the start of every onDraw from the
     * current text colour and size.
     */
    private final Paint paint;
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    private OnImageClickListener imageClickListener = null;


    public WeiboTextView(Context context) {
        super(context);
        // Density is read before any measuring, since onMeasure and onDraw both scale by it.
        getDensity();
        paint = new Paint();
    }

    public WeiboTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getDensity();
        paint = new Paint();
    }

    public WeiboTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getDensity();
        paint = new Paint();
    }

    /**
     * 添加图片点击事件
     */
    public void setOnImageClickedListener(OnImageClickListener listener) {
        imageClickListener = listener;
    }

    /**
     * 获取手机当前频幕密度
     */
    private void getDensity() {
        // Read once per constructor from the default display, so density is not refreshed after
        // construction.
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 为了提前计算位置,必须提前设置图片,利用占位图获取图片宽高
     */
    public void setImageUrl(String imageUrl) {
        // A null url clears the image and its size, while a non-null url only sets the flag here
        // and takes its size from the placeholder below.
        if (imageUrl != null) {
            hasImage = true;
        } else {
            hasImage = false;
            bitmap = null;
            bitmapWidth = 0;
            bitmapHeight = 0;
        }

        /**
         * 利用占位图获取宽高
         */
        this.imageUrl = imageUrl;

        // The placeholder's bitmap size lets onMeasure reserve the image area before the real
        // bitmap exists; if the drawable is not a BitmapDrawable, the previous size is kept.
        Drawable d = getContext().getResources()
                .getDrawable(R.drawable.list_placeholder_small);
        if (imageUrl != null && d instanceof BitmapDrawable) {
            bitmapOwned = true;
            bitmap = ((BitmapDrawable) d).getBitmap();
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }
        // invalidate only redraws; it does not re-measure, so the height follows the new size only
        // on the next layout pass.
        invalidate();
    }

    /**
     * 显示图片
     */
    public void setImage(Bitmap bitmap) {
        // The reserved area takes the new bitmap's size, so text wrapping adapts to it on the next
        // draw.
        if (bitmap != null) {
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
            hasImage = true;
        } else {
            hasImage = false;
            this.bitmapWidth = 0;
            this.bitmapHeight = 0;
        }

        if (!bitmapOwned) {
            recycleBitmap();
            bitmapOwned = false;
        }

        // Assigned only after recycleBitmap, which clears this.bitmap, so the new bitmap is never
        // the one recycled.
        this.bitmap = bitmap;
        invalidate();
    }

    private void recycleBitmap() {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so all text on screen comes from the loop below. Paint
        // takes the default-state text colour, not the colour of the current drawable state.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTypeface(Typeface.SANS_SERIF);
        ColorStateList states = getTextColors();
        paint.setColor(states.getDefaultColor());
        paint.setTextSize(getTextSize());
        int viewWidth = getWidth();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        String contextStr = getText().toString();
        float[] widths = new float[contextStr.length()];
        paint.getTextWidths(contextStr, widths);

        int start = 0;
        float xP = getPaddingLeft();
        // Ascent is negative, so subtracting it puts the first baseline one ascent below the top
        // padding and the first line's top meets the padding.
        float y = getPaddingTop() - fontMetrics.ascent;
        float lineWidth = 0;
        // Example: with width 720, padding 20 each side, density 2 and a 140 px image, text beside
        // the image gets 720 - (40 + 6 + 140) = 534 px.
        float contextLineMaxWidth = viewWidth - (getPaddingLeft() + getPaddingRight());

        if (hasImage) {
            contextLineMaxWidth = viewWidth - (getPaddingLeft() + getPaddingRight() + 3 * density + bitmapWidth);
        }

        for (int i = 0; i < contextStr.length(); i++) {
            lineWidth += widths[i];
            // When character i overflows, characters start to i-1 are drawn, and the i-- makes the
            // loop see i again as the first character of the next line. The i > start guard lets a
            // single character wider than the line go out on its own line, so the loop still moves
            // forward.
            if (lineWidth > contextLineMaxWidth && i > start) {
                canvas.drawText(contextStr.substring(start, i), xP, y, paint);
                // Line pitch is 1.5 times the ascent height.
                y += -fontMetrics.ascent * 1.5;

                // Once the baseline passes this threshold below the image, later lines use the
                // full width between the paddings.
                if (hasImage
                        && y > bitmapHeight
                        + (3 + getTextSize()) * density
                        + getPaddingTop()) {
                    contextLineMaxWidth = getWidth()
                            - (getPaddingLeft() + getPaddingRight());
                }

                start = i;
                lineWidth = 0;
                i--;
            }
        }

        // Draws the rest after the last break; empty text leaves lineWidth at 0, so nothing is
        // drawn.
        if (lineWidth > 0) {
            canvas.drawText(contextStr.substring(start), xP, y, paint);
        }

        // 计算偏移
        float offset = 2f;
        // Image is pinned 2 px inside the right padding and 6 px below the top padding, and it is
        // drawn after the text.
        float bitmapX = viewWidth - getPaddingRight() - bitmapWidth - offset;
        float bitmapY = getPaddingTop() + (3 * 2);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bitmapX, bitmapY, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 20 px is the fallback for either dimension under UNSPECIFIED.
        int width = 20;
        Paint paint = this.getPaint();
        paint.setTextSize(this.getTextSize());
        float textWidth = paint.measureText(getText(), 0, getText().length());

        // The width estimate reserves a fixed 71 dp for the image, whatever bitmapWidth is.
        float customBitmapWidth = 71 * density;

        if (widthMode == MeasureSpec.AT_MOST) {
            // Example: 10 px padding each side, 300 px of text and density 2 give 10 + 300 + 10 +
            // 142 = 462, clamped to widthSize if larger.
            width = (int) Math.ceil(getPaddingLeft() + textWidth
                    + getPaddingRight() + customBitmapWidth);
            if (width > widthSize) {
                width = widthSize;
            }
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }

        int height = 20;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // A height spec size of 0 is treated like AT_MOST, so the height is computed here.
        if (heightMode == MeasureSpec.AT_MOST || heightSize == 0) {
            // When the single-line width fits inside the offered width, the height is a fixed 68
            // dp plus the vertical padding.
            if (width < widthSize) {
                height = (int) (getPaddingTop() + 68 * density + getPaddingBottom());
                if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                }
            } else {
                // Same wrap walk as onDraw, but it only moves y. y starts at the top padding and
                // not at a baseline.
                float y = getPaddingTop();
                CharSequence _text = getText();
                float totalWidth = _text.length();
                float[] widths = new float[_text.length()];
                paint.getTextWidths(_text.toString(), widths);
                float lineWidth = 0;
                float contextLineMaxWidth = width - (getPaddingLeft() + getPaddingRight());
                float textLineMaxWidth = contextLineMaxWidth;

                // Lines are narrowed only when there is an image with a positive height; otherwise
                // the full text width is used.
                contextLineMaxWidth = textLineMaxWidth
                        - bitmapWidth - 3 * density;
                if (!hasImage) {
                    contextLineMaxWidth = textLineMaxWidth;
                }

                float ly = bitmapHeight + getPaddingTop() + 3 * density;
                if (bitmapHeight <= 0) {
                    contextLineMaxWidth = textLineMaxWidth;
                }

                for (int i = 0; i < totalWidth; i++) {
                    lineWidth += widths[i];
                    // Unlike onDraw there is no i > start guard. The overflowing character is
                    // counted again on the next line only when widthSize exceeds textSize times
                    // density, so with a very small width the loop still moves on.
                    if (lineWidth > contextLineMaxWidth) {
                        y += -fontMetrics.ascent * 1.5;
                        if (y > ly) {
                            contextLineMaxWidth = textLineMaxWidth;
                        }
                        lineWidth = 0;
                        if (widthSize > (getTextSize() * density)) {
                            i--;
                        }
                    }
                }

                // Bottom of the last line: its top y plus ascent height and descent, plus bottom
                // padding.
                height = (int) Math.ceil(y - fontMetrics.ascent + fontMetrics.descent + getPaddingBottom());
                float bh = bitmapHeight + getPaddingTop()
                        + getPaddingBottom();
                // The height never drops below the image plus vertical padding, so a short text
                // does not clip the image.
                if (height < bh) {
                    height = (int) bh;
                }

            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        setMeasuredDimension(width, height);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // Only ACTION_UP is checked, against a box at the right edge that is as wide as
                // the image and starts 3 dp below the top padding.
                if (x > getWidth() - bitmapWidth - (3 + getPaddingRight())
                        && x < getWidth() - getPaddingRight() && y > getPaddingTop() + 3 * density && y < bitmapHeight + getPaddingTop() + 3 * density) {
                    Logger.d(simpleName, "image touch find!");
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(imageUrl);
                        Logger.d("*****", "mImageUrl = " + imageUrl);
                        // The touch is consumed only when a listener exists; otherwise it falls
                        // through to TextView's own handling.
                        return true;
                    }
                }
        }
        return super.onTouchEvent(event);
    }


    /**
     * 点击图片事件回调
     */
    public interface OnImageClickListener {
        /**
         * Receives imageUrl as it is at the moment of the tap, which may be null.
         */
        void onImageClick(String url);
    }
}
