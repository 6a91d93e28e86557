package com.wellatro.news.ui.yidianhao.tutorial;

import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The tutorial on following WeMedia accounts.
 */
public class WellaTroHaoTutorialActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context) {
        context.startActivity(new Intent(context, WellaTroHaoTutorialActivity.class));
    }
}
