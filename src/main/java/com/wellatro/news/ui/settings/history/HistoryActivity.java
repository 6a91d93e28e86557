package com.wellatro.news.ui.settings.history;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.PushHistoryFragment;
import unnamed.ReadingHistoryFragment;

/**
 * The user's history in two lists, one at a time: the articles read (first) and the pushes.
 */
public class HistoryActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        findViewById(R.id.history_reading_tab).setOnClickListener(v -> show(ReadingHistoryFragment.newInstance()));
        findViewById(R.id.history_push_tab).setOnClickListener(v -> show(PushHistoryFragment.newInstance()));
        if (savedInstanceState == null) {
            show(ReadingHistoryFragment.newInstance());
        }
    }

    private void show(Fragment list) {
        getSupportFragmentManager().beginTransaction().replace(R.id.history_list, list).commit();
    }
}
