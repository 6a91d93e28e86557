package com.wellatro.news.favorite.perspectives.favoritesList;

import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FavoriteTag;

/**
 * The list of the user's favorites; opened with a tag ("tag_id", "tag_title"), the favorites of
 * that tag.
 */
public class FavoritesListActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tagTitle = getIntent().getStringExtra("tag_title");
        if (tagTitle != null) {
            setTitle(tagTitle);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, FavoriteTag.newInstance(false, getIntent().getStringExtra("tag_id")))
                    .commit();
        }
    }
}
