package com.wellatro.news.ui.settings.history;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The list of articles the user has read.
 */
public class HistoryActivity extends HipuBaseAppCompatActivity {
}
