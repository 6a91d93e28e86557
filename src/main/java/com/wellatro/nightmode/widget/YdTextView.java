package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.NightModeHelper;
import unnamed.ThemeAttrHelper;
import unnamed.ThemeAware;

/**
 * A TextView whose theme-referenced attributes ("?attr/...") follow day/night switches:
 * background (flag 1), text color (2), text appearance (4), hint color (8), drawableLeft (128)
 * and drawableRight (256). A flag set through the setters below keeps that attribute as code left it.
 */
public class YdTextView extends TextView implements ThemeAware {
    private int backgroundAttr = -1;
    private int textColorAttr = -1;
    private int textAppearanceAttr = -1;
    private int hintColorAttr = -1;
    private int drawableLeftAttr = -1;
    private int drawableRightAttr = -1;
    private long stableAttrs = 0;

    public YdTextView(Context context) {
        super(context);
    }

    public YdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resolveAttrs(context, attrs);
    }

    public YdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resolveAttrs(context, attrs);
    }

    private void resolveAttrs(Context context, AttributeSet attrs) {
        backgroundAttr = ThemeAttrHelper.resolveBackgroundAttr(context, attrs);
        textColorAttr = ThemeAttrHelper.resolveTextColorAttr(context, attrs);
        textAppearanceAttr = ThemeAttrHelper.resolveTextAppearanceAttr(context, attrs);
        hintColorAttr = ThemeAttrHelper.resolveTextColorHintAttr(context, attrs);
        drawableLeftAttr = ThemeAttrHelper.resolveDrawableLeftAttr(context, attrs);
        drawableRightAttr = ThemeAttrHelper.resolveDrawableRightAttr(context, attrs);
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
        // The appearance goes first, so an explicit text color attribute wins over it.
        if (textAppearanceAttr != -1 && !isAttrStable(4L)) {
            ThemeAttrHelper.applyTextAppearanceTheme(this, theme, textAppearanceAttr);
        }
        if (textColorAttr != -1 && !isAttrStable(2L)) {
            ThemeAttrHelper.applyTextColorTheme(this, theme, textColorAttr);
        }
        if (hintColorAttr != -1 && !isAttrStable(8L)) {
            ThemeAttrHelper.applyHintColorTheme(this, theme, hintColorAttr);
        }
        if (drawableLeftAttr != -1 || drawableRightAttr != -1) {
            ThemeAttrHelper.applyCompoundDrawablesTheme(this, theme, drawableLeftAttr, drawableRightAttr);
        }
    }

    @Override
    public boolean isAttrStable(long attr) {
        return (stableAttrs & attr) != 0;
    }

    public void setAttrFlags(long flags) {
        stableAttrs = flags;
    }

    public void addAttrFlags(long... flags) {
        stableAttrs |= NightModeHelper.orFlags(flags);
    }

    public void removeAttrFlags(long... flags) {
        stableAttrs &= ~NightModeHelper.orFlags(flags);
    }

    /**
     * Flags for the normal state: the first ones are fixed by code, the second follow the theme
     * again.
     */
    public void applyNormalAttrs(long stableFlags, long themedFlags) {
        addAttrFlags(stableFlags);
        removeAttrFlags(themedFlags);
    }

    /**
     * Flags for the selected state, same meaning as in applyNormalAttrs.
     */
    public void applySelectedAttrs(long stableFlags, long themedFlags) {
        addAttrFlags(stableFlags);
        removeAttrFlags(themedFlags);
    }
}
