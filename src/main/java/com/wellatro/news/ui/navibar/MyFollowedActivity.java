package com.wellatro.news.ui.navibar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Channel;
import unnamed.YidianhaoListFragment;

/**
 * The accounts and channels the user follows, on a screen of their own: hosts YidianhaoListFragment,
 * with or without its entrance row ("need_entrances").
 */
public class MyFollowedActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context, Channel channel, boolean needEntrances) {
        launchActivity(context, channel, needEntrances, false);
    }

    /**
     * @param channel    the channel the user came from; the followed list is the same from any
     * @param slideIn    whether the screen slides in from the right
     */
    public static void launchActivity(Context context, Channel channel, boolean needEntrances, boolean slideIn) {
        Intent intent = new Intent(context, MyFollowedActivity.class);
        intent.putExtra("need_entrances", needEntrances);
        context.startActivity(intent);
        if (slideIn && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_followed);
        setToolbarTitleText(getString(R.string.my_followed));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container,
                            YidianhaoListFragment.newInstance(getIntent().getBooleanExtra("need_entrances", true)))
                    .commit();
        }
    }
}
