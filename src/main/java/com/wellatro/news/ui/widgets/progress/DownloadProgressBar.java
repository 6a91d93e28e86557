/*
 * Draws a horizontal download bar with a progress caption above it. Styled attributes set the text
 * size, color, corner radius, border width and bar height, and initPaints builds the paints once.
 * onDraw fills a rounded bar whose length is progress divided by maxProgress (100), then writes
 * the caption in the same color. setProgress caps the value at maxProgress and triggers a redraw.
 * onMeasure gives the view a fixed default height when the layout only sets an upper bound.
 */
package com.wellatro.news.ui.widgets.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.common.R;

public class DownloadProgressBar extends View {
    private static final String TAG = DownloadProgressBar.class.getSimpleName();

    /**
     * 进度条高度
     */
    private int barHeight;

    /**
     * 进度条边框
     */
    private int borderWidth;
    private int textSize;
    private RectF barRect;
    private int barColor;
    private int loadingColor;
    private int radius;
    private Rect textBounds;
    private Paint barPaint;
    private Paint textPaint;
    private float progress;
    private float maxProgress = 100;
    private String progressText;
    private boolean reset;
    private int defaultHeight = 35;

    public DownloadProgressBar(Context context) {
        this(context, null, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(
          attrs, R.styleable.DownloadProgressBar);
        try {
            // The text size defaults to 14dp; the other defaults are raw pixel values, not dp.
            textSize = (int) typedArray.getDimension(R.styleable.DownloadProgressBar_textSize, dpToPx(14));
            loadingColor = typedArray.getColor(R.styleable.DownloadProgressBar_loadingColor, Color.parseColor("#0f82fe"));
            radius = (int) typedArray.getDimension(R.styleable.DownloadProgressBar_radius, 6);
            borderWidth = (int) typedArray.getDimension(R.styleable.DownloadProgressBar_borderWidth, 1f);
            barHeight = (int) typedArray.getDimension(R.styleable.DownloadProgressBar_barHeight, 12);
        } finally {
            typedArray.recycle();
        }
        initPaints();
    }

    private void initPaints() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);

        textBounds = new Rect();
        // getMeasuredHeight is still 0 during construction, so this box is only a placeholder;
        // drawProgressBar rebuilds it on every draw.
        barRect = new RectF(0, getMeasuredHeight() - barHeight + dpToPx(5), 0, getMeasuredHeight() - borderWidth);
        progress = 0f;
        barColor = loadingColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //widthSize 大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);


        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // A wrap-content height becomes 35dp, for example 70px at density 2. The width
                // always comes from the spec size, whatever its mode.
                heightSize = dpToPx(defaultHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
                break;
            default:
                heightSize = 0;
                break;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawProgressBar(canvas);
        drawText(canvas);
    }

    private void drawProgressBar(Canvas canvas) {

        int width = getWidth();
        float progressPercentage = 0f;
        // The zero check avoids a division by zero; with maxProgress at 0 the bar stays empty.
        if (maxProgress != 0) {
            progressPercentage = 1f * progress / maxProgress;
        }

        // Example: width 500, barHeight 12 and progress 50 give 0.5 * 488 = 244px filled.
        float currentWidth = progressPercentage * (width - barHeight);
        barPaint.setColor(barColor);
        // The bar sits at the bottom edge. With height 70, barHeight 12, 5dp = 10px and border 1,
        // it spans y 68 to 69.
        barRect = new RectF(0, getMeasuredHeight() - barHeight + dpToPx(5), currentWidth, getMeasuredHeight() - borderWidth);
        canvas.drawRoundRect(barRect, radius, radius, barPaint);
    }

    private void drawText(Canvas canvas) {
        textPaint.setColor(barColor);
        progressText = getProgressText();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        float textX = (getMeasuredWidth() - textWidth) / 2;
        float textY = getTextHeight();
        // The caption starts at x 0, with its baseline at twice the height of its text bounds.
        canvas.drawText(progressText, 0, textY, textPaint);
    }

    private int getTextHeight() {
        progressText = getProgressText();
        // This applies the textSize attribute to the shared text paint before measuring.
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);

        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        return textHeight * 2;
    }

    public void setProgress(float progress) {
        // Any value at or above maxProgress is stored as maxProgress.
        if (progress < maxProgress) {
            this.progress = progress;
        } else {
            this.progress = maxProgress;
        }
        invalidate();
    }

    public void reset() {
        reset = true;
        setProgress(0f);
    }

    public float getProgress() {
        return progress;
    }

    private String getProgressText() {
        // The cast truncates, so 42.9 shows as 42. The number reads as a percent only because
        // maxProgress is 100.
        return "正在加载，已完成" + (int) progress + '%';
    }

    private int dpToPx(int value) {
        float displayDensity = getContext().getResources().getDisplayMetrics().density;
        // Truncates toward zero: 14dp at density 1.5 gives 21px, and 5dp gives 7px.
        return (int) (value * displayDensity);
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }
}
