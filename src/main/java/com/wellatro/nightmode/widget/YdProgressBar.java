package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import unnamed.ThemeAttrHelper;
import unnamed.ThemeAware;

/**
 * A ProgressBar whose theme-referenced background and progress drawable follow day/night switches.
 */
public class YdProgressBar extends ProgressBar implements ThemeAware {
    private int backgroundAttr = -1;
    private int progressDrawableAttr = -1;

    public YdProgressBar(Context context) {
        super(context);
    }

    public YdProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttrs(context, attrs);
    }

    public YdProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttrs(context, attrs);
    }

    private void resolveAttrs(Context context, AttributeSet attrs) {
        backgroundAttr = ThemeAttrHelper.resolveBackgroundAttr(context, attrs);
        progressDrawableAttr = ThemeAttrHelper.resolveProgressDrawableAttr(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (backgroundAttr != -1) {
            ThemeAttrHelper.applyBackgroundTheme(this, theme, backgroundAttr);
        }
        if (progressDrawableAttr != -1) {
            ThemeAttrHelper.applyProgressDrawableTheme(this, theme, progressDrawableAttr);
        }
    }

    @Override
    public boolean isAttrStable(long attr) {
        return false;
    }
}
