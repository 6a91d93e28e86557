/*
 * Serves a movie detail page by forwarding page actions to a VerticalRefreshPresenter. The page
 * parameters are built once from the VerticalData arguments and reused for every request. The
 * constructor registers this object as the refresh presenter's callback, so its onRefresh and
 * onLoadMore come back here and are sent on with those same parameters. loadMore and loadFirstPage
 * both reload the page, while loadFirst only loads the extra data. The lifecycle callbacks are
 * empty.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.NewsItem;
import unnamed.MovieDetailFragment;
import unnamed.VerticalData;
import unnamed.VerticalPageParams;

public class MovieDetailPresenter implements IRefreshPagePresenter<NewsItem>, RefreshPresenter.RefreshCallback {

    private VerticalData args;

    private VerticalRefreshPresenter refreshPresenter;
    private VerticalPageParams pageParams;

    private MovieDetailFragment owner;

    public MovieDetailPresenter(VerticalData args, VerticalRefreshPresenter refreshPresenter) {
        this.args = args;
        this.refreshPresenter = refreshPresenter;
        // Computed once, so later changes to args do not affect requests.
        this.pageParams = VerticalPageParams.from(args);

        // After this call the refresh presenter's refresh and load-more events arrive in onRefresh
        // and onLoadMore.
        refreshPresenter.setListener(this);
    }

    public void setOwner(MovieDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        refreshPresenter.attachView(view);
    }

    @Override
    public void loadFirst() {
        refreshPresenter.loadExtra();
    }

    public void loadFirstPage() {
        refreshPresenter.reloadPage(pageParams);
    }

    @Override
    public void refreshData() {
        refreshPresenter.requestRefresh();
    }

    @Override
    public void loadMore() {
        refreshPresenter.reloadPage(pageParams);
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


    /**
     * Called back by refreshPresenter; requests data with the stored page parameters.
     */
    @Override
    public void onRefresh() {
        refreshPresenter.requestData(pageParams);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMore(pageParams);
    }
}
