package com.wellatro.news.ui.yidianhao;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * A WeMedia account's profile, shown as its web page with the given toolbar type.
 */
public class WeMediaWebProfileActivity extends HipuWebViewActivity {

    public static void launch(Context context, String url, String toolbarType) {
        Intent intent = new Intent(context, WeMediaWebProfileActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", toolbarType);
        context.startActivity(intent);
    }
}
