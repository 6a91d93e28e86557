/*
 * Loads NewsItem pages for one discovery card by delegating every request to a
 * DiscoveryRefreshPresenter. The card is turned into a TitleParams once, and that same object is
 * sent by each later request. The constructor registers this object as both refresh callback and
 * data listener. As a result, a loaded page leads to requestData with the model, and a data error
 * leads to reloadPage with it. loadFirst, loadMore and onLoadMore forward to the refresh
 * presenter, while refreshData, onRefresh and the lifecycle hooks do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ChannelData;
import unnamed.DiscoveryFragment;
import unnamed.NewsItem;
import unnamed.FetchRequest;
import unnamed.PagedItemList;
import unnamed.TitleParams;

public class DiscoveryPresenter implements
        IRefreshPagePresenter<NewsItem>,
        RefreshPresenter.DataListener<NewsItem>,
        RefreshPresenter.RefreshCallback {

    private TitleParams model;
    private DiscoveryRefreshPresenter refreshPresenter;
    private DiscoveryFragment owner;

    public DiscoveryPresenter(DiscoveryRefreshPresenter presenter, ChannelData item) {
        refreshPresenter = presenter;
        // Built once from the card; reload, requestData and loadMore all pass this same instance.
        model = TitleParams.fromCard(item);
        // Registration happens before any load can start, so the first onDataLoaded or onDataError
        // already reaches this object.
        refreshPresenter.setListener(this);
        refreshPresenter.addDataListener(this);
    }

    public void setOwner(DiscoveryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        refreshPresenter.attachView(view);
    }

    @Override
    public void loadMore() {
        FetchRequest request = new FetchRequest();
        // Unlike onLoadMore, this sends a new empty FetchRequest to loadHeaderData rather than the
        // card model.
        refreshPresenter.loadHeaderData(request);
    }

    @Override
    public void loadFirst() {
        refreshPresenter.loadExtra();
    }

    @Override
    public void refreshData() {
    }

    public void handleLoadError() {
        if (refreshPresenter != null) {
            refreshPresenter.reloadPage(model);
        }
    }

    protected void handleLoadSuccess() {
        if (refreshPresenter != null) {
            refreshPresenter.requestData(model);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMore(model);
    }

    @Override
    public void onDataLoaded(PagedItemList<NewsItem> data) {
        handleLoadSuccess();
    }

    @Override
    public void onDataError(Throwable e) {
        handleLoadError();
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
