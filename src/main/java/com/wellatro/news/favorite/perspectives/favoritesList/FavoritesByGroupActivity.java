package com.wellatro.news.favorite.perspectives.favoritesList;

import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.FavoritePresenter;
import unnamed.FavoriteTag;

/**
 * One group of favorites handed to the screen ("favorites", a list of ContentItem; "group_title"
 * its title), shown as a favorites list that reads only that group (FavoritesByGroupActivity$1).
 */
public class FavoritesByGroupActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("group_title");
        if (title != null) {
            setTitle(title);
        }
        final List favorites = (List) getIntent().getSerializableExtra("favorites");
        // The group lives only in the intent, so the list is made anew each time the screen is.
        FavoriteTag fragment = FavoriteTag.newInstance(false, null);
        fragment.setPresenterFactory(view -> new FavoritePresenter(new FavoritesByGroupActivity$1(this, favorites), view, null));
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }
}
