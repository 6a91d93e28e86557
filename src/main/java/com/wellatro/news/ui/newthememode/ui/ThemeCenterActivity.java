package com.wellatro.news.ui.newthememode.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ThemeCenterFragment;

/**
 * The theme center page on its own screen: hosts ThemeCenterFragment.
 */
public class ThemeCenterActivity extends HipuBaseAppCompatActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ThemeCenterActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ThemeCenterFragment.newInstance())
                    .commit();
        }
    }
}
