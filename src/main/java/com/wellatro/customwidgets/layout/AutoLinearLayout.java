package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A one-row horizontal LinearLayout that shows as many of its children as fit its width, in
 * order, and hides the rest, so a row of buttons never gets squeezed or cut off.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean limited = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            used += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            if (limited && used > available) {
                child.setVisibility(GONE);
                used = available + 1;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
