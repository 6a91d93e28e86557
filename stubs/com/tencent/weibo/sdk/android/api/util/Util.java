// Stand-in for the Tencent Weibo SDK's Util (com.tencent.weibo.sdk, not served): keeps the
// authorization values in the app's shared preferences.
package com.tencent.weibo.sdk.android.api.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Util {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tencent_weibo_auth", Context.MODE_PRIVATE);
    }

    public static String getSharePersistent(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveSharePersistent(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void clearSharePersistent(Context context) {
        prefs(context).edit().clear().apply();
    }
}
