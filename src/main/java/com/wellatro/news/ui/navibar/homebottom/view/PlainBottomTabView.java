package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.BottomTabData;
import unnamed.ChannelType;
import unnamed.TabBarConfig;

/**
 * A tab whose icons come from the tab bar config for its channel type; it shows no badge.
 */
public class PlainBottomTabView extends BaseBottomTabView {
    private final ChannelType type;

    public PlainBottomTabView(Context context, ChannelType type) {
        super(context);
        this.type = type;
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
        return tabBarConfig.getNormalIcon(type);
    }

    @Override
    protected Drawable createHighlightIcon(TabBarConfig tabBarConfig, BottomTabData data) {
        return tabBarConfig.getSelectedIcon(type);
    }
}
