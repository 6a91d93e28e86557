// Stand-in for the Tencent Weibo SDK's AuthHelper (com.tencent.weibo.sdk, not served). The Tencent
// Weibo app can't be had here, so a sign-on always finds it not installed; none passes.
package com.tencent.weibo.sdk.android.component.sso;

import android.content.Context;

public class AuthHelper {
    private static OnAuthListener listener;

    public static void register(Context context, String appKey, String appSecret, OnAuthListener authListener) {
        listener = authListener;
    }

    public static void unregister(Context context) {
        listener = null;
    }

    public static boolean auth(Context context, String extra) {
        if (listener != null) {
            listener.onWeiBoNotInstalled();
        }
        return false;
    }
}
