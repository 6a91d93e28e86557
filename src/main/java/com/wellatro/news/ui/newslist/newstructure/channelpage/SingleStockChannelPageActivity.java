package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;

import unnamed.ChannelData;
import unnamed.NormalChannelFragmentBase;
import unnamed.StockChannelFragment;

/**
 * A stock channel on a page of its own: hosts StockChannelFragment for the channel handed in under
 * "channel_data", titled with the channel's name.
 */
public class SingleStockChannelPageActivity extends BaseChannelPageActivity {

    public static void launch(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, SingleStockChannelPageActivity.class);
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }

    @Override
    protected NormalChannelFragmentBase createFragment(ChannelData channelData) {
        return StockChannelFragment.newInstance(channelData);
    }
}
