package com.wellatro.news.ui.content.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;

import unnamed.Channel;
import unnamed.NewsItem;

/**
 * Full-screen list of videos played one after another. VideoImmerseModule builds its presenter
 * from the launching intent.
 */
public class VideoImmerseActivity extends HipuBaseAppCompatActivity {

    public VideoImmerseContract.Presenter mPresenter;

    /**
     * Intent for a topic's videos: the covers shown, the full list played and the position of the
     * one to start with.
     */
    public static Intent createIntent(Context context, ArrayList<?> coverList, ArrayList<?> fullList, int position,
                                      String title, String channelId) {
        Intent intent = new Intent(context, VideoImmerseActivity.class);
        intent.putExtra("immerse_data_source", 1);
        intent.putExtra("immerse_cover_card_list", coverList);
        intent.putExtra("immerse_full_card_list", fullList);
        intent.putExtra("immerse_play_card_position", position);
        intent.putExtra("immerse_title", title);
        intent.putExtra("from_id", channelId);
        return intent;
    }

    /**
     * Opens the videos of a channel, starting with the given card (may be null).
     */
    public static void launchDefaultConfigActivity(Activity activity, Channel channel, int dataSource, boolean fromHot,
                                                   NewsItem card) {
        Intent intent = new Intent(activity, VideoImmerseActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("pageType", NewsItem.PageType.Video);
        intent.putExtra("fromhot", fromHot);
        intent.putExtra("channelid", channel.channelId);
        intent.putExtra("immerse_data_source", dataSource);
        intent.putExtra("immerse_title", channel.name);
        intent.putExtra("from_id", channel.fromId);
        activity.startActivity(intent);
    }
}
