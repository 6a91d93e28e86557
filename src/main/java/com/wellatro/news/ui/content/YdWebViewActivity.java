package com.wellatro.news.ui.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

import unnamed.AdvertisementCard;

/**
 * Web page with its own title bar, for links of the profile page, banners and ads. Opened with
 * "need_slide", a downward swipe over the page closes it.
 */
public class YdWebViewActivity extends HipuWebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("need_slide", false)) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            View page = content.getChildAt(0);
            content.removeView(page);
            SwipableVerticalLinearLayout swipeLayout = new SwipableVerticalLinearLayout(this);
            swipeLayout.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            swipeLayout.setOnSwipingListener(new PreviousItemListener(this));
            setContentView(swipeLayout);
        }
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    public static void launchActivity(Activity activity, String title, boolean swipeBack, String url) {
        activity.startActivity(createIntent(activity, title, swipeBack, url));
    }

    public static void launchActivity(Activity activity, String title, boolean swipeBack, String url,
                                      boolean showShare) {
        Intent intent = createIntent(activity, title, swipeBack, url);
        intent.putExtra("show_share", showShare);
        activity.startActivity(intent);
    }

    /**
     * Opens the landing page of an ad; uniqueId tells this launch apart from others of the same ad.
     */
    public static void launchActivity(Activity activity, int titleResId, boolean swipeBack, String url,
                                      AdvertisementCard card, long uniqueId) {
        Intent intent = createIntent(activity, activity.getString(titleResId), swipeBack, url);
        intent.putExtra("card", card);
        intent.putExtra("unique_id", uniqueId);
        activity.startActivity(intent);
    }

    private static Intent createIntent(Activity activity, String title, boolean swipeBack, String url) {
        Intent intent = new Intent(activity, YdWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("need_slide", swipeBack);
        intent.putExtra("url", url);
        return intent;
    }
}
