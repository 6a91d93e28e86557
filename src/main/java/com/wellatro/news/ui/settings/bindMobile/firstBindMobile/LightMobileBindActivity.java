package com.wellatro.news.ui.settings.bindMobile.firstBindMobile;

import android.app.Activity;
import android.content.Intent;

import unnamed.LoginSource;

/**
 * The mobile binding asked for in the middle of another task (sending a comment): an empty form,
 * and a Listener that hears whether the number was bound so the task can go on.
 */
public class LightMobileBindActivity extends MobileBindActivity {

    public interface Listener extends OnBindListener {
    }

    public static void launchWithListener(Activity activity, LoginSource loginSource, Listener listener) {
        Intent intent = new Intent(activity, LightMobileBindActivity.class);
        intent.putExtra("login_source", loginSource);
        start(activity, intent, listener);
    }
}
