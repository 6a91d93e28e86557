package com.wellatro.news.ui.settings.history;

import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ReadingHistoryFragment;

/**
 * The list of articles the user has read.
 */
public class HistoryActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, ReadingHistoryFragment.newInstance())
                    .commit();
        }
    }
}
