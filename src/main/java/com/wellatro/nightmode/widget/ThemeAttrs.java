package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import unnamed.ThemeAttrHelper;
import unnamed.ThemeAware;

/**
 * The night-mode state the Yd widgets share: the theme-referenced background ("?attr/...") read
 * from the layout, and the attribute flags fixed by code (1 = background) that theme switches leave alone.
 */
public final class ThemeAttrs {
    int backgroundAttr = -1;
    public long stableAttrs = 0;

    void resolve(Context context, AttributeSet attrs) {
        backgroundAttr = ThemeAttrHelper.resolveBackgroundAttr(context, attrs);
    }

    void applyBackground(ThemeAware view, Resources.Theme theme) {
        if (backgroundAttr != -1 && !view.isAttrStable(1L)) {
            ThemeAttrHelper.applyBackgroundTheme(view, theme, backgroundAttr);
        }
    }
}
