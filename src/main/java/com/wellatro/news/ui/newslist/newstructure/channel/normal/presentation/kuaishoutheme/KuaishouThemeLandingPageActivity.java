package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Channel;
import unnamed.ChannelData;
import unnamed.KuaishouThemeChannelFragment;

/**
 * A theme's short-video landing page: hosts KuaishouThemeChannelFragment for the theme's channel
 * handed in under "channel", titled with the theme's name.
 */
public class KuaishouThemeLandingPageActivity extends HipuBaseAppCompatActivity {

    public static void launch(Activity activity, Channel channel) {
        Intent intent = new Intent(activity, KuaishouThemeLandingPageActivity.class);
        intent.putExtra("channel", channel);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_page);
        Channel channel = (Channel) getIntent().getSerializableExtra("channel");
        if (channel == null) {
            finish();
            return;
        }
        setToolbarTitleText(channel.name);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, KuaishouThemeChannelFragment.newInstance(
                            ChannelData.newBuilder().setChannel(channel).build()))
                    .commit();
        }
    }
}
