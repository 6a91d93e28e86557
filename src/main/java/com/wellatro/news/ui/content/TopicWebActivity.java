package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Web page of a topic or a question and its answers.
 */
public class TopicWebActivity extends HipuWebViewActivity {

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, TopicWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Opens the topic page without a given address; the page shows its default content.
     */
    public static void launchDefault(Context context) {
        context.startActivity(new Intent(context, TopicWebActivity.class));
    }

    /**
     * Turns the screen to landscape or back to portrait, as the page asks.
     */
    public void changeOrientation(boolean landscape) {
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
