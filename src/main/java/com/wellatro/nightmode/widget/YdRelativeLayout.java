package com.wellatro.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose theme-referenced background ("?attr/...") follows day/night switches.
 */
public class YdRelativeLayout extends RelativeLayout implements BackgroundThemed {
    private final ThemeAttrs themeAttrs = new ThemeAttrs();

    public YdRelativeLayout(Context context) {
        super(context);
    }

    public YdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        themeAttrs.resolve(context, attrs);
    }

    public YdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void setNightModeFlags(long flags) {
        themeAttrs.stableAttrs = flags;
    }

    public void setAttrMask(long mask) {
        themeAttrs.stableAttrs = mask;
    }
}
