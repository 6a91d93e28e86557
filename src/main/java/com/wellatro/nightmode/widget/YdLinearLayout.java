package com.wellatro.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose theme-referenced background ("?attr/...") follows day/night switches.
 */
public class YdLinearLayout extends LinearLayout implements BackgroundThemed {
    private final ThemeAttrs themeAttrs = new ThemeAttrs();

    public YdLinearLayout(Context context) {
        super(context);
    }

    public YdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        themeAttrs.resolve(context, attrs);
    }

    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themeAttrs.resolve(context, attrs);
    }

    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        themeAttrs.resolve(context, attrs);
    }

    @Override
    public ThemeAttrs themeAttrs() {
        return themeAttrs;
    }
}
