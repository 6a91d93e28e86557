package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChannelData;
import unnamed.SingleNormalChannelFragment;

/**
 * The channel a push points at, opened by the push intent with its "channel_data" (filtered by the
 * push's meta) and its push source type.
 */
public class PushChannelPageActivity extends HipuBaseAppCompatActivity {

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
                    .add(R.id.fragment_container, SingleNormalChannelFragment.newInstance(channelData))
                    .commit();
        }
    }
}
