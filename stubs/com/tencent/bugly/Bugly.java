package com.tencent.bugly;

import android.content.Context;

/**
 * Stand-in for the Bugly upgrade SDK's entry point (crash reporting with upgrade and hot patch).
 * It keeps the settings it is given; no report or check leaves the device.
 */
public class Bugly {
    public static Context applicationContext;
    private static String appId;

    public static void init(Context context, String appId, boolean debug) {
        applicationContext = context.getApplicationContext();
        Bugly.appId = appId;
    }

    public static String getAppId() {
        return appId;
    }
}
