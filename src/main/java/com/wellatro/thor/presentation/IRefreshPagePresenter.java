package com.wellatro.thor.presentation;

import com.wellatro.cleanmvp.IPresenter;

/**
 * Page-level presenter contract; attachView binds the RefreshView that shows the item list.
 */
public interface IRefreshPagePresenter<Item> extends IPresenter {
    void attachView(RefreshView<Item> refreshView);

    void loadFirst();

    void refreshData();

    void loadMore();
}
