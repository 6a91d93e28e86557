package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.BaseEvent;
import unnamed.BaseListResult;
import unnamed.FeedItem;
import unnamed.FetchRequest;
import unnamed.TestNewsListFragment;

/**
 * Wraps a shared RefreshPresenter behind the page-presenter interface. Only loadMore, attachView
 * and getLifecycle do any work here.
 */
public class TestNewsListPresenter implements IRefreshPagePresenter<FeedItem> {

    private RefreshPresenter<FeedItem, BaseEvent, BaseListResult<FeedItem>> presenter;
    private TestNewsListFragment owner;

    public TestNewsListPresenter(RefreshPresenter<FeedItem, BaseEvent, BaseListResult<FeedItem>> presenter) {
        this.presenter = presenter;
    }

    public void setOwner(TestNewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void loadFirst() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMore() {
        // Each call sends a new, empty FetchRequest, so this class keeps no page position of its
        // own.
        presenter.loadPage(new FetchRequest());
    }

    @Override
    public void attachView(RefreshView<FeedItem> view) {
        presenter.attachView(view);
        // The view gets the inner RefreshPresenter, not this wrapper, so its later calls skip this
        // class.
        view.setPresenter(presenter);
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
        // Null until setOwner has been called.
        return owner;
    }
}
