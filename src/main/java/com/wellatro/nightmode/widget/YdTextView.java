package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.NightModeHelper;
import unnamed.ThemeAttrHelper;

/**
 * A TextView whose theme-referenced attributes ("?attr/...") follow day/night switches:
 * background (flag 1), text color (2), text appearance (4), hint color (8), drawableLeft (128)
 * and drawableRight (256). A flag set through the setters below keeps that attribute as code left it.
 */
public class YdTextView extends TextView implements BackgroundThemed {
    private final ThemeAttrs themeAttrs = new ThemeAttrs();
    private int textColorAttr = -1;
    private int textAppearanceAttr = -1;
    private int hintColorAttr = -1;
    private int drawableLeftAttr = -1;
    private int drawableRightAttr = -1;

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
        themeAttrs.resolve(context, attrs);
        textColorAttr = ThemeAttrHelper.resolveTextColorAttr(context, attrs);
        textAppearanceAttr = ThemeAttrHelper.resolveTextAppearanceAttr(context, attrs);
        hintColorAttr = ThemeAttrHelper.resolveTextColorHintAttr(context, attrs);
        drawableLeftAttr = ThemeAttrHelper.resolveDrawableLeftAttr(context, attrs);
        drawableRightAttr = ThemeAttrHelper.resolveDrawableRightAttr(context, attrs);
    }

    @Override
    public ThemeAttrs themeAttrs() {
        return themeAttrs;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        BackgroundThemed.super.setTheme(theme);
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

    public void setAttrFlags(long flags) {
        themeAttrs.stableAttrs = flags;
    }

    public void addAttrFlags(long... flags) {
        themeAttrs.stableAttrs |= NightModeHelper.orFlags(flags);
    }

    public void removeAttrFlags(long... flags) {
        themeAttrs.stableAttrs &= ~NightModeHelper.orFlags(flags);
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
