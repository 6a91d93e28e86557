package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;

import unnamed.NewsItem;

/**
 * Search variant of the header that uses a different layout and keeps the toggle button hidden.
 */
public class ThemeSepcialHeaderViewForSearch extends ThemeSepcialHeaderView {
    public ThemeSepcialHeaderViewForSearch(Context context) {
        super(context);
    }

    public ThemeSepcialHeaderViewForSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSepcialHeaderViewForSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_theme_channel_header2;
    }

    @Override
    public ThemeSepcialHeaderView setToggle(boolean enableToggle, OnToggleListener toggleListener, NewsItem cardActionData) {
        // Forces enableToggle to false but still stores the listener and data; because false does
        // not touch the get-all view, that view keeps whatever state it had.
        return super.setToggle(false, toggleListener, cardActionData);
    }
}
