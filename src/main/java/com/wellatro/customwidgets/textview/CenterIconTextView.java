package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.wellatro.nightmode.widget.YdTextView;

/**
 * A text view that centres its left icon together with its text, as one block, in its width.
 */
public class CenterIconTextView extends YdTextView {

    public CenterIconTextView(Context context) {
        this(context, null);
    }

    public CenterIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable icon = getCompoundDrawables()[0];
        if (icon == null) {
            super.onDraw(canvas);
            return;
        }
        float contentWidth = getPaint().measureText(getText().toString()) + getCompoundDrawablePadding()
                + icon.getIntrinsicWidth();
        float room = getWidth() - getPaddingLeft() - getPaddingRight();
        canvas.save();
        canvas.translate(Math.max(0, (room - contentWidth) / 2), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
