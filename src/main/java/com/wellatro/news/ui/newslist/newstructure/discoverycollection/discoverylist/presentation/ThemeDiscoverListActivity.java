package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ThemeDiscoverListFragment;

/**
 * The themes of an album on a screen of their own (ThemeDiscoverListFragment), opened from an
 * album card: the album id and the ids of the contents the card showed.
 */
public class ThemeDiscoverListActivity extends HipuBaseAppCompatActivity {

    public static void launch(Activity activity, String albumId, String contentIds) {
        Intent intent = new Intent(activity, ThemeDiscoverListActivity.class);
        intent.putExtra("album_id", albumId);
        intent.putExtra("contentids", contentIds);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("album_id", getIntent().getStringExtra("album_id"));
            args.putString("contentids", getIntent().getStringExtra("contentids"));
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ThemeDiscoverListFragment.newInstance(args))
                    .commit();
        }
    }
}
