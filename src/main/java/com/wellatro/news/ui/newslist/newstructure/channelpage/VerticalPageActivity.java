package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.VerticalData;
import unnamed.VerticalFragment;

/**
 * A vertical (topic) page: hosts VerticalFragment for the VerticalData handed in under
 * "vertical_data", titled with the page's title.
 */
public class VerticalPageActivity extends HipuBaseAppCompatActivity {

    public static void launch(Activity activity, VerticalData data) {
        Intent intent = new Intent(activity, VerticalPageActivity.class);
        intent.putExtra("vertical_data", data);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_page);
        VerticalData data = (VerticalData) getIntent().getSerializableExtra("vertical_data");
        if (data == null) {
            finish();
            return;
        }
        setToolbarTitleText(data.title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, VerticalFragment.newInstance(data))
                    .commit();
        }
    }
}
