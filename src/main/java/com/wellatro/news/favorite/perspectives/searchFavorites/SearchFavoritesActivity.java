package com.wellatro.news.favorite.perspectives.searchFavorites;

import android.os.Bundle;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.ContentDataSource;
import unnamed.ContentItem;
import unnamed.FavoriteContract;
import unnamed.FavoritePresenter;
import unnamed.FavoriteTag;
import unnamed.TagItem;

/**
 * Favorites found by a search ("favorites", a list of ContentItem) with the reader's tags at that
 * time ("tags", a list of TagItem), in a searchable favorites list. Tag changes go to the reader's
 * store (SearchFavoritesActivity$1); a favorite reloaded after a change replaces its old entry
 * (SearchFavoritesActivity$1$1).
 */
public class SearchFavoritesActivity extends HipuBaseAppCompatActivity {
    ResultsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList favorites = (ArrayList) getIntent().getSerializableExtra("favorites");
        if (favorites == null) {
            favorites = new ArrayList();
        }
        List tags = (List) getIntent().getSerializableExtra("tags");
        if (tags == null) {
            tags = new ArrayList();
        }
        Account2 account = AccountManager.getInstance().getAccount();
        final ContentDataSource dataSource = new SearchFavoritesActivity$1(this, favorites, tags, account);
        // The results live only in the intent, so the list is made anew each time the screen is.
        FavoriteTag fragment = FavoriteTag.newInstance(true, null);
        fragment.setPresenterFactory(view -> presenter = new ResultsPresenter(dataSource, view));
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }

    /** The favorites presenter over the search results, which the screen can refresh in place. */
    static class ResultsPresenter extends FavoritePresenter {
        private final FavoriteContract.View2 view;

        ResultsPresenter(ContentDataSource dataSource, FavoriteContract.View2 view) {
            super(dataSource, view, null);
            this.view = view;
        }

        /** Shows these favorites in place of the list's. */
        void refreshFavorites(List<ContentItem> items) {
            favorites.clear();
            favorites.addAll(items);
            if (view.isAlive()) {
                view.setItems(favorites);
            }
        }

        /** The reader's tags changed: the tag choices become these. */
        void refreshTags(List<TagItem> tags) {
            if (view.isAlive()) {
                view.setTags(tags);
            }
        }
    }
}
