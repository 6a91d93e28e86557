package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Intent;

/**
 * The Richman race game's web page, opened from the profile page once the user is logged in.
 */
public class RichmanRaceWebActivity extends HipuWebViewActivity {

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, RichmanRaceWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
