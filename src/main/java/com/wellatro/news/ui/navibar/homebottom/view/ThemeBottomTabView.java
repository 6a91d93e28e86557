package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;

import unnamed.ChannelType;

/**
 * The theme tab: its icons from the tab bar config, and no badge.
 */
public class ThemeBottomTabView extends PlainBottomTabView {

    public ThemeBottomTabView(Context context) {
        super(context, ChannelType.THEME);
    }
}
