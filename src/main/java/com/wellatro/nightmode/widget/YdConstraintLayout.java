package com.wellatro.nightmode.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

/**
 * A ConstraintLayout whose theme-referenced background ("?attr/...") follows day/night switches.
 */
public class YdConstraintLayout extends ConstraintLayout implements BackgroundThemed {
    private final ThemeAttrs themeAttrs = new ThemeAttrs();

    public YdConstraintLayout(Context context) {
        super(context);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        themeAttrs.resolve(context, attrs);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themeAttrs.resolve(context, attrs);
    }

    @Override
    public ThemeAttrs themeAttrs() {
        return themeAttrs;
    }
}
