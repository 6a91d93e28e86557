package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The feed of what the followed friends did. noNewUpdates tells the page that the followed list saw
 * no new updates since the last visit.
 */
public class ProfileFeedFriendActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context, boolean noNewUpdates) {
        Intent intent = new Intent(context, ProfileFeedFriendActivity.class);
        intent.putExtra("no_new_updates", noNewUpdates);
        context.startActivity(intent);
    }
}
