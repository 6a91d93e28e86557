package com.wellatro.nightmode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A View whose theme-referenced background ("?attr/...") follows day/night switches.
 */
public class YdView extends View implements BackgroundThemed {
    private final ThemeAttrs themeAttrs = new ThemeAttrs();

    public YdView(Context context) {
        super(context);
    }

    public YdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        themeAttrs.resolve(context, attrs);
    }

    public YdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        themeAttrs.resolve(context, attrs);
    }

    @Override
    public ThemeAttrs themeAttrs() {
        return themeAttrs;
    }
}
