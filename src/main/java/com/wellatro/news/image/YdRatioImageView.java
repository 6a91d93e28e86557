package com.wellatro.news.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A network image view whose height follows its width: height = width x length_width_ratio. A
 * ratio of 0 (the default) measures as a plain image view.
 */
public class YdRatioImageView extends YdNetworkImageView {
    private float lengthWidthRatio = 0f;

    public YdRatioImageView(Context context) {
        super(context);
    }

    public YdRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readRatio(context, attrs);
    }

    public YdRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readRatio(context, attrs);
    }

    private void readRatio(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YdRatioImageView);
        lengthWidthRatio = a.getFloat(R.styleable.YdRatioImageView_length_width_ratio, 0f);
        a.recycle();
    }

    public void setLengthWidthRatio(float ratio) {
        if (lengthWidthRatio != ratio) {
            lengthWidthRatio = ratio;
            requestLayout();
        }
    }

    /**
     * Drops the picture and any pending load, e.g. when a recycled row lets go of its image.
     */
    public void release() {
        disposeImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (lengthWidthRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * lengthWidthRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
