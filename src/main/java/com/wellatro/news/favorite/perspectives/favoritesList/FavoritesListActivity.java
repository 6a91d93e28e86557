package com.wellatro.news.favorite.perspectives.favoritesList;

import android.os.Bundle;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FavoriteTag;

/**
 * The list of the user's favorites; opened with a tag ("tag_id", "tag_title"), the favorites of
 * that tag. On the whole list the toolbar's right button switches the edit mode, where the
 * selected favorites are deleted or tagged.
 */
public class FavoritesListActivity extends HipuBaseAppCompatActivity {
    private FavoriteTag listFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_search_layout);
        String tagTitle = getIntent().getStringExtra("tag_title");
        setToolbarTitleText(tagTitle != null ? tagTitle : getString(R.string.my_favorites));
        String tagId = getIntent().getStringExtra("tag_id");
        if (savedInstanceState == null) {
            listFragment = FavoriteTag.newInstance(false, tagId);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.favorite_list_container, listFragment)
                    .commit();
        } else {
            listFragment = (FavoriteTag) getSupportFragmentManager().findFragmentById(R.id.favorite_list_container);
        }
        // Favorites are edited on the whole list only (FavoriteActionHandler refuses it elsewhere).
        setRightButtonText(tagId == null ? getString(R.string.favorite_edit) : null);
    }

    @Override
    protected void onRightButtonClick(View view) {
        listFragment.setEditing(!listFragment.isEditing());
    }

    /** The list entered or left the edit mode (also when a deletion ends it). */
    public void onEditModeChanged(boolean editing) {
        setRightButtonText(getString(editing ? R.string.favorite_edit_done : R.string.favorite_edit));
    }
}
