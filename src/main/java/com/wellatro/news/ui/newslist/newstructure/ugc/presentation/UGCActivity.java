package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.JokeListAdapter;

/**
 * The user's own jokes of a channel; UGCPresenter loads and deletes them.
 */
public class UGCActivity extends HipuBaseAppCompatActivity {
    public UGCPresenter presenter;
    public JokeListAdapter adapter;
}
