package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that shrinks to its maximum number of lines, ending the last one with an ellipsis.
 */
public class ShrinkTextView2 extends TextView {

    public ShrinkTextView2(Context context) {
        this(context, null);
    }

    public ShrinkTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
