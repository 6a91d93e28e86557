package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ThemeAttrHelper;
import unnamed.ThemeAware;

/**
 * A ConstraintLayout whose theme-referenced background ("?attr/...") follows day/night switches.
 */
public class YdConstraintLayout extends ConstraintLayout implements ThemeAware {
    private int backgroundAttr = -1;
    private long stableAttrs = 0;

    public YdConstraintLayout(Context context) {
        super(context);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttr = ThemeAttrHelper.resolveBackgroundAttr(context, attrs);
    }

    public YdConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
