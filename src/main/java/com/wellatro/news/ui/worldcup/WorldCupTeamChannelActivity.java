package com.wellatro.news.ui.worldcup;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;

import unnamed.Channel;
import unnamed.ChannelData;
import unnamed.ChannelInfo;
import unnamed.WorldCupTeamModel;

/**
 * The channel of the user's world cup team: the team's feed on a page of its own, titled with the
 * channel's name, or the team's name when the channel has none.
 */
public class WorldCupTeamChannelActivity extends SingleNormalChannelPageActivity {

    public static void launch(Activity activity, ChannelInfo channelInfo) {
        Channel channel = new Channel();
        channel.channelId = channelInfo.channelId;
        channel.fromId = channelInfo.fromId;
        channel.name = channelInfo.name;
        if (TextUtils.isEmpty(channel.name)) {
            WorldCupTeamModel.Team team = WorldCupTeamModel.getInstance().findTeam(channelInfo.channelId);
            if (team != null) {
                channel.name = team.getName();
            }
        }
        Intent intent = new Intent(activity, WorldCupTeamChannelActivity.class);
        intent.putExtra("channel_data", ChannelData.newBuilder().setChannel(channel).build());
        activity.startActivity(intent);
    }
}
