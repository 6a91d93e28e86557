package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ThemeAttrHelper;
import unnamed.ThemeAware;

/**
 * A LinearLayout whose theme-referenced background ("?attr/...") follows day/night switches.
 */
public class YdLinearLayout extends LinearLayout implements ThemeAware {
    private int backgroundAttr = -1;
    private long stableAttrs = 0;

    public YdLinearLayout(Context context) {
        super(context);
    }

    public YdLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttr = ThemeAttrHelper.resolveBackgroundAttr(context, attrs);
    }

    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundAttr = ThemeAttrHelper.resolveBackgroundAttr(context, attrs);
    }

    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        backgroundAttr = ThemeAttrHelper.resolveBackgroundAttr(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (backgroundAttr != -1 && !isAttrStable(1L)) {
            ThemeAttrHelper.applyBackgroundTheme(this, theme, backgroundAttr);
        }
    }

    @Override
    public boolean isAttrStable(long attr) {
        return (stableAttrs & attr) != 0;
    }
}
