package com.wellatro.nightmode.widget;

import android.content.res.Resources;
import android.view.View;

import unnamed.ThemeAware;

/**
 * ThemeAware for a Yd widget that keeps its night-mode state in a ThemeAttrs: the background
 * follows day/night switches unless its flag is fixed by code.
 */
interface BackgroundThemed extends ThemeAware {
    ThemeAttrs themeAttrs();

    @Override
    default View getView() {
        return (View) this;
    }

    @Override
    default void setTheme(Resources.Theme theme) {
        themeAttrs().applyBackground(this, theme);
    }

    @Override
    default boolean isAttrStable(long attr) {
        return (themeAttrs().stableAttrs & attr) != 0;
    }
}
