package com.wellatro.thor.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.cleanmvp.IPresenter;

/**
 * Page-level presenter contract; attachView binds the RefreshView that shows the item list.
 */
public interface IRefreshPagePresenter<Item> extends IPresenter {
    void attachView(RefreshView<Item> refreshView);

    void loadFirst();

    void refreshData();

    void loadMore();

    /**
     * The same owner as getLifecycle; a presenter gives one of the two.
     */
    default LifecycleOwner getLifecycleOwner() {
        return getLifecycle();
    }

    @Override
    default LifecycleOwner getLifecycle() {
        return getLifecycleOwner();
    }
}
