package com.wellatro.news.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Channel;
import unnamed.ChannelGroup2;

/**
 * Shows an app (a channel group such as stocks) that the user has not added to the home tabs,
 * either with its channels or as a web page.
 */
public class AppPreviewActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context, ChannelGroup2 group) {
        Intent intent = new Intent(context, AppPreviewActivity.class);
        intent.putExtra("group_id", group.groupId);
        intent.putExtra("group_from_id", group.groupFromId);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, Channel channel) {
        Intent intent = new Intent(context, AppPreviewActivity.class);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }

    public static void launchActivity(Activity activity, int pageEnumId, int sourceType, String groupId,
                                      String groupFromId) {
        Intent intent = new Intent(activity, AppPreviewActivity.class);
        intent.putExtra("page_enum_id", pageEnumId);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_from_id", groupFromId);
        activity.startActivity(intent);
    }

    /**
     * Opens the app's web page.
     */
    public static void launchWebActivity(Activity activity, int pageEnumId, String appId, String url) {
        Intent intent = new Intent(activity, AppPreviewActivity.class);
        intent.putExtra("page_enum_id", pageEnumId);
        intent.putExtra("app_id", appId);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
