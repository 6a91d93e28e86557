package com.wellatro.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView whose theme-referenced background ("?attr/...") follows day/night switches.
 */
public class YdRecyclerView extends RecyclerView implements BackgroundThemed {
    private final ThemeAttrs themeAttrs = new ThemeAttrs();

    public YdRecyclerView(Context context) {
        super(context);
    }

    public YdRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        themeAttrs.resolve(context, attrs);
    }

    public YdRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themeAttrs.resolve(context, attrs);
    }

    @Override
    public ThemeAttrs themeAttrs() {
        return themeAttrs;
    }

    /**
     * Marks attributes as fixed by code (1 = background), so theme switches leave them alone.
     */
    public void setAttrMask(long mask) {
        themeAttrs.stableAttrs = mask;
    }

    public void setNightModeFlag(long flag) {
        themeAttrs.stableAttrs = flag;
    }
}
