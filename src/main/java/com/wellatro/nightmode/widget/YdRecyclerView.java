package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import unnamed.ThemeAttrHelper;
import unnamed.ThemeAware;

/**
 * A RecyclerView whose theme-referenced background ("?attr/...") follows day/night switches.
 */
public class YdRecyclerView extends RecyclerView implements ThemeAware {
    private int backgroundAttr = -1;
    private long stableAttrs = 0;

    public YdRecyclerView(Context context) {
        super(context);
    }

    public YdRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundAttr = ThemeAttrHelper.resolveBackgroundAttr(context, attrs);
    }

    public YdRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /**
     * Marks attributes as fixed by code (1 = background), so theme switches leave them alone.
     */
    public void setAttrMask(long mask) {
        stableAttrs = mask;
    }

    public void setNightModeFlag(long flag) {
        stableAttrs = flag;
    }
}
