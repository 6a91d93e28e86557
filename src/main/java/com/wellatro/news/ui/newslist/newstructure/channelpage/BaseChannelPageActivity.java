package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChannelData;
import unnamed.NormalChannelFragmentBase;
import unnamed.SingleNormalChannelFragment;

/**
 * One channel's feed on a page of its own, outside the home tabs: hosts the channel's fragment for
 * the channel handed in under "channel_data", titled with the channel's name.
 */
public class BaseChannelPageActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_page);
        ChannelData channelData = (ChannelData) getIntent().getSerializableExtra("channel_data");
        if (channelData == null) {
            finish();
            return;
        }
        setToolbarTitleText(channelData.channel.name);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, createFragment(channelData))
                    .commit();
        }
    }

    protected NormalChannelFragmentBase createFragment(ChannelData channelData) {
        return SingleNormalChannelFragment.newInstance(channelData);
    }
}
