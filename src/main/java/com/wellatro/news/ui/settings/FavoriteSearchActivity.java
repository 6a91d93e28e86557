package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.LocalDbListFragment;

/**
 * The stored favorites in a LocalDbListFragment, searchable. The toolbar's right button switches
 * the list's edit (bulk delete) mode; it is shown only while the list has items, and
 * ListChangeListener resets its label when edit mode ends.
 */
public class FavoriteSearchActivity extends HipuBaseAppCompatActivity {
    LocalDbListFragment listFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_search_layout);
        setToolbarTitleText(getString(R.string.my_favorites));
        setRightButtonText(getString(R.string.edit_channel));

        if (savedInstanceState == null) {
            listFragment = new LocalDbListFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.favorite_list_container, listFragment).commit();
        } else {
            listFragment = (LocalDbListFragment) getSupportFragmentManager().findFragmentById(R.id.favorite_list_container);
        }
        listFragment.setChangeListener(new ListChangeListener(this));
    }

    @Override
    protected void onRightButtonClick(View view) {
        if (listFragment == null) {
            return;
        }
        if (listFragment.isEditMode()) {
            listFragment.exitEditMode();
        } else {
            setRightButtonText(getString(R.string.favorite_edit_done));
            listFragment.enterEditMode();
        }
    }

    @Override
    public void onBackPressed() {
        if (listFragment != null && listFragment.isEditMode()) {
            listFragment.exitEditMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setRightButtonText(CharSequence text) {
        super.setRightButtonText(text);
    }

    /**
     * The edit button is offered only while there is something to edit.
     */
    public void enableEditButton(boolean enabled) {
        if (enabled) {
            showRightButton();
        } else if (listFragment == null || !listFragment.isEditMode()) {
            hideRightButton();
        }
    }

    static class ListChangeListener
        implements LocalDbListFragment.DataChangeListener
    {
        final FavoriteSearchActivity activity;

        ListChangeListener(FavoriteSearchActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onDataChanged()
        {
            // While the list is being edited, the right button label is left as is. Otherwise it is reset
            // to the edit label.
            if (!this.activity.listFragment.isEditMode())
            {
                String str = this.activity.getString(R.string.edit_channel);
                this.activity.setRightButtonText(str);
            }
        }
    }
}
