package com.wellatro.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text input of the night-mode widget set, used in layouts beside YdTextView.
 */
public class YdEditText extends EditText {

    public YdEditText(Context context) {
        super(context);
    }

    public YdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
