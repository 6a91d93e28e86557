package com.wellatro.news.ui.guide;

import android.content.Context;
import android.content.Intent;

import unnamed.ActivityResultHandler;
import unnamed.LoginSource;

/**
 * The short login by mobile number, shown where a feature needs the user to be signed in. It tells
 * its ActivityResultHandler how it ended, as NormalLoginActivity does.
 */
public class LightLoginActivity extends NormalLoginActivity {

    /**
     * Opens the login for the given (formatted) mobile number.
     */
    public static void launch(Context context, LoginSource loginSource, int requestCode, String mobile) {
        Intent intent = new Intent(context, LightLoginActivity.class);
        intent.putExtra("login_source", loginSource);
        intent.putExtra("mobile", mobile);
        start(context, intent, requestCode);
    }

    public static void launchActivityWithListener(Context context, ActivityResultHandler handler, int requestCode,
                                                  LoginSource loginSource) {
        setResultHandler(handler);
        Intent intent = new Intent(context, LightLoginActivity.class);
        intent.putExtra("login_source", loginSource);
        start(context, intent, requestCode);
    }
}
