package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.ThemeAttrHelper;
import unnamed.ThemeAware;

/**
 * An ImageView whose theme-referenced background (flag 1) and image source (flag 512) follow
 * day/night switches, unless setAttrFlags marks them as fixed by code.
 */
public class YdImageView extends ImageView implements ThemeAware {
    private int backgroundAttr = -1;
    private int srcAttr = -1;
    protected long stableAttrs = 0;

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
        backgroundAttr = ThemeAttrHelper.resolveBackgroundAttr(context, attrs);
        srcAttr = ThemeAttrHelper.resolveSrcAttr(context, attrs);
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
        if (srcAttr != -1 && !isAttrStable(512L)) {
            ThemeAttrHelper.applyImageDrawableTheme(this, theme, srcAttr);
        }
    }

    @Override
    public boolean isAttrStable(long attr) {
        return (stableAttrs & attr) != 0;
    }

    public void setAttrFlags(long flags) {
        stableAttrs = flags;
    }
}
