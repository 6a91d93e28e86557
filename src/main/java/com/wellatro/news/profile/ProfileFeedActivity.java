package com.wellatro.news.profile;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * A user's profile page with the user's feed.
 */
public class ProfileFeedActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context, String userId) {
        Intent intent = new Intent(context, ProfileFeedActivity.class);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }
}
