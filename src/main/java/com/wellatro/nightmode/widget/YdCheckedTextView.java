package com.wellatro.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A checked-text-styled label (the favourite tag chip) whose theme-referenced attributes follow
 * day/night switches, as in YdTextView.
 */
public class YdCheckedTextView extends YdTextView {

    public YdCheckedTextView(Context context) {
        this(context, null);
    }

    public YdCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.checkedTextViewStyle);
    }
}
