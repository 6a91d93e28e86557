package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.TestAdListFragment;
import unnamed.TestNewsListFragment;
import unnamed.TestOppoListFragment;

/**
 * Test page for the debug menu: shows the test news list, the test ad list or the test Oppo card
 * list, as "test_list_type" says.
 */
public class TestChannelPageActivity extends HipuBaseAppCompatActivity {

    private static final int TYPE_NEWS = 0;
    private static final int TYPE_AD = 1;
    private static final int TYPE_OPPO = 2;

    public static void launchNewsList(Activity activity) {
        launch(activity, TYPE_NEWS);
    }

    public static void launchAdList(Activity activity) {
        launch(activity, TYPE_AD);
    }

    public static void launchOppoList(Activity activity) {
        launch(activity, TYPE_OPPO);
    }

    private static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, TestChannelPageActivity.class);
        intent.putExtra("test_list_type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_page);
        if (savedInstanceState == null) {
            Fragment fragment;
            switch (getIntent().getIntExtra("test_list_type", TYPE_NEWS)) {
                case TYPE_AD:
                    fragment = new TestAdListFragment();
                    break;
                case TYPE_OPPO:
                    fragment = new TestOppoListFragment();
                    break;
                default:
                    fragment = new TestNewsListFragment();
                    break;
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
