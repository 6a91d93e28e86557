// Stand-in for the Sina Weibo SDK's share entry (com.sina.weibo.sdk, not served). Weibo can't be
// reached here: every post ends in failure; none succeeds.
package com.sina.weibo.sdk.share;

import android.app.Activity;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public void shareMessage(String text, String imageUrl, WbShareCallback callback) {
        callback.onWbShareFail();
    }
}
