package com.wellatro.news.ui.movie.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.MovieDetailFragment;
import unnamed.VerticalData;

/**
 * The page of a film channel: the film's details and its articles, found by the channel's id
 * ("channelid", "channelname") or by a keyword ("keywords").
 */
public class NaviChannelActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Activity activity, String channelId) {
        Intent intent = new Intent(activity, NaviChannelActivity.class);
        intent.putExtra("source_type", 1);
        intent.putExtra("channelid", channelId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String keywords = intent.getStringExtra("keywords");
            String channelId = intent.getStringExtra("channelid");
            String name = intent.getStringExtra("channelname");
            VerticalData data = VerticalData.builder()
                    .setChannelId(channelId != null ? channelId : keywords)
                    .setTitle(name != null ? name : keywords)
                    .build();
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), MovieDetailFragment.newInstance(data))
                    .commit();
        }
    }
}
