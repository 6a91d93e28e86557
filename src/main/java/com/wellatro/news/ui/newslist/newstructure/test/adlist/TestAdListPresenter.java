/*
 * Wraps any RefreshPresenter of NewsItem, SearchRequest2 and ItemResponse that is passed in from
 * outside. Its only active paths are attaching a view and loadMore, which requests header data.
 * loadFirst, refreshData and every lifecycle hook are empty.
 */
package com.wellatro.news.ui.newslist.newstructure.test.adlist;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.NewsItem;
import unnamed.TestAdListFragment;
import unnamed.FetchRequest;
import unnamed.SearchRequest2;
import unnamed.ItemResponse;

public class TestAdListPresenter implements IRefreshPagePresenter<NewsItem> {
    private TestAdListFragment owner;
    /**
     * Held as the generic base type, so any subclass with these type arguments can be supplied.
     */
    private RefreshPresenter<NewsItem,SearchRequest2,ItemResponse<NewsItem>> refreshPresenter;

    public TestAdListPresenter(RefreshPresenter<NewsItem, SearchRequest2, ItemResponse<NewsItem>> refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
    }

    public void setOwner(TestAdListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        // A new FetchRequest is built on each call, because this presenter keeps no request model.
        refreshPresenter.loadHeaderData(new FetchRequest());
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        refreshPresenter.attachView(view);
        // The view is handed the inner refresh presenter rather than this wrapper, so it talks to
        // that presenter directly.
        view.setPresenter(refreshPresenter);
    }

    @Override
    public void loadFirst() {

    }

    @Override
    public void refreshData() {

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
        // Stays null until setOwner runs.
        return owner;
    }
}
