package com.wellatro.news.ui.content;

import android.content.Context;
import android.content.Intent;

/**
 * Web page where a we-media account applies and publishes; the page may upload files up to the size
 * it sets.
 */
public class WmPublishWebActivity extends HipuWebViewActivity {

    private long uploadSize;

    public static Intent generateIntentForWemedia(Context context, String url, boolean needSlide) {
        Intent intent = new Intent(context, WmPublishWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("need_slide", needSlide);
        return intent;
    }

    public static void launchActivity(Context context, String url) {
        context.startActivity(generateIntentForWemedia(context, url, true));
    }

    /**
     * Sets the largest upload the page may make, in bytes.
     */
    public void setUploadSize(long size) {
        uploadSize = size;
    }
}
