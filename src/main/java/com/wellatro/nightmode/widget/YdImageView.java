package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ThemeAttrHelper;

/**
 * An ImageView whose theme-referenced background (flag 1) and image source (flag 512) follow
 * day/night switches, unless setAttrFlags marks them as fixed by code.
 */
public class YdImageView extends ImageView implements BackgroundThemed {
    private final ThemeAttrs themeAttrs = new ThemeAttrs();
    private int srcAttr = -1;

    public YdImageView(Context context) {
        super(context);
    }

    public YdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttrs(context, attrs);
    }

    public YdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttrs(context, attrs);
    }

    private void resolveAttrs(Context context, AttributeSet attrs) {
        themeAttrs.resolve(context, attrs);
        srcAttr = ThemeAttrHelper.resolveSrcAttr(context, attrs);
    }

    @Override
    public ThemeAttrs themeAttrs() {
        return themeAttrs;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        BackgroundThemed.super.setTheme(theme);
        if (srcAttr != -1 && !isAttrStable(512L)) {
            ThemeAttrHelper.applyImageDrawableTheme(this, theme, srcAttr);
        }
    }

    public void setAttrFlags(long flags) {
        themeAttrs.stableAttrs = flags;
    }
}
