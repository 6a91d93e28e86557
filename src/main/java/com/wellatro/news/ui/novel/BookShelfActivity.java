package com.wellatro.news.ui.novel;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The user's shelf of novels.
 */
public class BookShelfActivity extends HipuBaseAppCompatActivity {
}
