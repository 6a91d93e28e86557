package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;

import unnamed.ChannelData;

/**
 * One channel's feed on a page of its own, outside the home tabs: hosts SingleNormalChannelFragment
 * for the channel handed in under "channel_data", titled with the channel's name.
 */
public class SingleNormalChannelPageActivity extends BaseChannelPageActivity {

    public static void launchNormalChannelActivity(Activity activity, ChannelData channelData) {
        Intent intent = new Intent(activity, SingleNormalChannelPageActivity.class);
        intent.putExtra("channel_data", channelData);
        activity.startActivity(intent);
    }
}
