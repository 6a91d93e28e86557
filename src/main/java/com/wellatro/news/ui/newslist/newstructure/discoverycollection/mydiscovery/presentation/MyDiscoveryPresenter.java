/*
 * Loads ChannelItem pages through a MyDiscoveryRefreshPresenter using one MyDiscoveryModel created
 * in the constructor. This object registers as refresh callback, so onRefresh issues requestData
 * and onLoadMore issues loadMore with that model. reload calls reloadPage, and loadFirst calls
 * loadExtra. A request listener passes DefaultApiException and ServerException failures to the
 * owning fragment's handleError. Other errors and all successes are not acted on here.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ChannelItem;
import unnamed.DefaultApiException;
import unnamed.MyDiscoveryFragment;
import unnamed.MyDiscoveryModel;
import unnamed.MyDiscoveryResult;
import unnamed.ServerException;

public class MyDiscoveryPresenter implements IRefreshPagePresenter<ChannelItem>,
        RefreshPresenter.RefreshCallback {

    private MyDiscoveryModel model;
    private MyDiscoveryRefreshPresenter refreshPresenter;
    private MyDiscoveryFragment owner;

    public MyDiscoveryPresenter(MyDiscoveryRefreshPresenter presenter) {
        refreshPresenter = presenter;
        model = new MyDiscoveryModel();
        refreshPresenter.setListener(this);
        refreshPresenter.addRequestListener(new RefreshPresenter.RequestListener<ChannelItem, MyDiscoveryResult>() {
            @Override
            public void onRequestSuccess(MyDiscoveryResult response) {

            }

            @Override
            public void onRequestError(Throwable e) {
                // Errors of any other type, or any error arriving before setOwner, are dropped
                // without calling handleError.
                if (owner != null && (e instanceof DefaultApiException || e instanceof ServerException)) {
                    owner.handleError(e);
                }
            }
        });
    }

    public void setOwner(MyDiscoveryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachView(RefreshView<ChannelItem> view) {
        refreshPresenter.attachView(view);
    }

    /**
     * Empty: paging for this screen runs through onLoadMore instead.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void loadFirst() {
        refreshPresenter.loadExtra();
    }

    @Override
    public void refreshData() {

    }

    public void reload() {
        refreshPresenter.reloadPage(model);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.requestData(model);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMore(model);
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
