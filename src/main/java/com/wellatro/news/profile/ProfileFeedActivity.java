package com.wellatro.news.profile;

import android.content.Context;
import android.content.Intent;

/**
 * A user's profile page with the user's feed: the page of ProfileFeedActivityV2, opened under
 * this name by everything that shows a user's profile.
 */
public class ProfileFeedActivity extends ProfileFeedActivityV2 {

    public static void launchActivity(Context context, String userId) {
        Intent intent = new Intent(context, ProfileFeedActivity.class);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }
}
