/*
 * Exposes a shared RefreshPresenter through the IRefreshPagePresenter page contract for an oppo
 * list fragment. Only loadMore and attachView forward work; loadFirst, refreshData and all
 * lifecycle callbacks are empty. getLifecycle returns the fragment stored by setOwner, so it is
 * null until setOwner is called.
 */
package com.wellatro.news.ui.newslist.newstructure.test.oppolist;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.SearchRequest2;
import unnamed.ItemResponse;
import unnamed.NewsItem;
import unnamed.FetchRequest;
import unnamed.TestOppoListFragment;

public class TestOppoListPresenter implements IRefreshPagePresenter<NewsItem> {

    private RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> presenter;
    private TestOppoListFragment owner;

    public TestOppoListPresenter(RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadFirst() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMore() {
        // Each call builds a new FetchRequest and passes it to loadHeaderData.
        presenter.loadHeaderData(new FetchRequest());
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public LifecycleOwner getLifecycle() {
        return owner;
    }

    public void setOwner(TestOppoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        presenter.attachView(view);
        // The view is handed the wrapped presenter, so its later calls skip this class.
        view.setPresenter(presenter);
    }
}
