package com.wellatro.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A button whose theme-referenced attributes follow day/night switches, as in YdTextView.
 */
public class YdButton extends YdTextView {

    public YdButton(Context context) {
        this(context, null);
    }

    public YdButton(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.buttonStyle);
    }
}
