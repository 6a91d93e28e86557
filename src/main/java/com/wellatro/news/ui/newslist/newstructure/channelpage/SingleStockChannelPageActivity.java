package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ChannelData;
import unnamed.StockChannelFragment;

/**
 * A stock channel on a page of its own: hosts StockChannelFragment for the channel handed in under
 * "channel_data", titled with the channel's name.
 */
public class SingleStockChannelPageActivity extends HipuBaseAppCompatActivity {

    public static void launch(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, SingleStockChannelPageActivity.class);
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }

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
                    .add(R.id.fragment_container, StockChannelFragment.newInstance(channelData))
                    .commit();
        }
    }
}
