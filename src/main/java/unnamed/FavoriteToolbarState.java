/*
 * Holds the favorites toolbar's state: selected tab, edit flag, filter type, search keyword and
 * whether selection is allowed. Each setter stores its value and then calls fireNotify with a
 * field id, so observers bound to that id refresh. Edit mode itself is read from the presenter,
 * not from editFlag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The toolbar state for the favorites module
 */

public class FavoriteToolbarState extends BaseCard {
    /**
     * Written by the adapter after filtering; isSelectable also needs a non-empty keyword.
     */
    boolean selectable = true;
    private int tabIndex = 0;
    private boolean editFlag = false;
    private Context context;
    private int filterType = 0;
    private FavoriteContract.Presenter presenter;
    private String keyword;

    public FavoriteToolbarState(Context context, FavoriteContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public boolean isEditFlag() {
        return editFlag;
    }

    public void setEditFlag(boolean value) {
        editFlag = value;
        fireNotify(20);
    }

    public boolean isFirstTab() {
        return (tabIndex == 0);
    }

    public boolean isEditing() {
        return presenter.isEditing();
    }

    /**
     * True only for a guest account while edit mode is off.
     */
    public boolean canShowLogin() {
        return !isEditing() && AccountManager.getInstance().getAccount().isGuest();
    }

    public void setTabIndex(int tab) {
        // Negative indices are ignored and send no notification.
        if (tab >= 0) {
            tabIndex = tab;
            fireNotify(11);
        }
    }

    /**
     * Fires field ids 3 and 21, in that order.
     */
    public void refreshView() {
        fireNotify(3);
        fireNotify(21);
    }

    public boolean hasFilter() {
        return (filterType != 0);
    }

    public void setFilterType(int filterType) {
        // Values 256 and 257 are not stored; the error helper is shown for them instead, and the
        // previous filter type stays.
        if (filterType != 257 && filterType != 256) {
            this.filterType = filterType;
            fireNotify(12);
        } else {
            FavoriteErrorHelper.showFavoriteError(context, filterType);
        }
    }

    public boolean hasTabSelected() {
        // true if a tab other than the first is selected
        return (tabIndex > 0);
    }

    public boolean isKeywordEmpty() {
        return TextUtils.isEmpty(keyword);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        fireNotify(36);
    }


    public boolean isSelectable() {
        // With keyword "abc" and selectable true this returns true; a null or empty keyword
        // returns false whatever the flag.
        return !TextUtils.isEmpty(keyword) && selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        fireNotify(24);
    }
}
