package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.BottomTabData;
import unnamed.ChannelType;
import unnamed.TabBarConfig;

/**
 * The theme tab: its icons from the tab bar config, and no badge.
 */
public class ThemeBottomTabView extends BaseBottomTabView {

    public ThemeBottomTabView(Context context) {
        super(context);
    }

    @Override
    protected void updateBadge(int count) {
        redDot.setVisibility(View.GONE);
        updateCountView.setVisibility(View.GONE);
    }

    @Override
    public void onTabTapped() {
    }

    @Override
    protected Drawable createNormalIcon(TabBarConfig tabBarConfig, BottomTabData data) {
        return tabBarConfig.getNormalIcon(ChannelType.THEME);
    }

    @Override
    protected Drawable createHighlightIcon(TabBarConfig tabBarConfig, BottomTabData data) {
        return tabBarConfig.getSelectedIcon(ChannelType.THEME);
    }
}
