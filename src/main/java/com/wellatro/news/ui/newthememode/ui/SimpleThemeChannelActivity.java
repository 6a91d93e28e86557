package com.wellatro.news.ui.newthememode.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Channel;
import unnamed.ChannelData;
import unnamed.ThemeChannelHeaderData;
import unnamed.ThemeChannelFragment;

/**
 * A theme channel's feed on its own screen: hosts ThemeChannelFragment for the channel handed in.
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
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        if (savedInstanceState == null && channel != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ThemeChannelFragment.newInstance(
                            ChannelData.newBuilder().setChannel(channel).build()))
                    .commit();
        }
    }
}
