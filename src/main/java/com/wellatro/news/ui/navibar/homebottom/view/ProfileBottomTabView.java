package com.wellatro.news.ui.navibar.homebottom.view;

import android.content.Context;

import unnamed.ChannelType;

/**
 * The profile tab: its icons from the tab bar config, and no badge.
 */
public class ProfileBottomTabView extends PlainBottomTabView {

    public ProfileBottomTabView(Context context) {
        super(context, ChannelType.PROFILE);
    }
}
