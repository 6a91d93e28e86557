package com.wellatro.news.ui.newthememode.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.ThemeChannel.SimpleThemeChannelHeaderWrapper;
import com.wellatro.news.ui.widgets.ThemeChannel.SimpleThemeChannelToolBarContainer;

import unnamed.Channel;
import unnamed.ChannelData;
import unnamed.ThemeChannelHeaderData;
import unnamed.ThemeChannelFragment;

/**
 * A theme channel's feed on its own screen: hosts ThemeChannelFragment for the channel handed in
 * below a toolbar with the channel's name, Back, share and subscribe, and, when a theme card or web
 * page hands in its header data, a header with the theme's picture and counts.
 */
public class SimpleThemeChannelActivity extends HipuBaseAppCompatActivity {

    public static Intent generateIntent(Context context, Channel channel, int type, int sourceType) {
        Intent intent = new Intent(context, SimpleThemeChannelActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("type", type);
        intent.putExtra("source_type", sourceType);
        return intent;
    }

    public static void launch(Activity activity, Channel channel, int type) {
        activity.startActivity(generateIntent(activity, channel, type, 0));
    }

    /** Opens the channel with the header a theme card or web page already knows. */
    public static void launch(Activity activity, Channel channel, ThemeChannelHeaderData headerData) {
        Intent intent = generateIntent(activity, channel, 0, 0);
        intent.putExtra("header_data", headerData);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_theme_channel);
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        if (channel == null) {
            finish();
            return;
        }
        SimpleThemeChannelToolBarContainer toolBar = findViewById(R.id.simple_theme_channel_toolbar);
        toolBar.setData(channel, this, getIntent().getIntExtra("type", 0), false, currentGroupId);
        ThemeChannelHeaderData headerData = (ThemeChannelHeaderData) getIntent().getSerializableExtra("header_data");
        if (headerData != null) {
            // The image header: the only one that binds what the cards hand in (no channel).
            SimpleThemeChannelHeaderWrapper header = findViewById(R.id.simple_theme_channel_header);
            header.setHeaderType(1);
            header.bind(headerData);
        }
        ThemeChannelFragment fragment = ThemeChannelFragment.newInstance(
                ChannelData.newBuilder().setChannel(channel).build());
        fragment.bindAppBarLayout((AppBarLayout) findViewById(R.id.simple_theme_channel_app_bar));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
