package com.wellatro.news.ui.guide;

import android.content.Context;
import android.content.Intent;

import unnamed.ActivityResultHandler;
import unnamed.LoginSource;

/**
 * The login that opens on the mobile number form, asked for where a comment needs a signed-in user.
 */
public class MobileLoginActivity extends NormalLoginActivity {

    public static void launchActivityWithListener(Context context, ActivityResultHandler handler, int requestCode,
                                                  LoginSource loginSource) {
        setResultHandler(handler);
        Intent intent = new Intent(context, MobileLoginActivity.class);
        intent.putExtra("login_source", loginSource);
        intent.putExtra("mobile_first", true);
        start(context, intent, requestCode);
    }
}
