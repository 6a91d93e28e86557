package com.wellatro.news.ui.app;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The app store entrance of the followed list: the apps the user can add or manage.
 */
public class APPManageActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, APPManageActivity.class));
    }
}
