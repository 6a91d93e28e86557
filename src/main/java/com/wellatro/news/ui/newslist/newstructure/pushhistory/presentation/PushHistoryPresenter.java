/*
 * Drives the push history list through a PushHistoryRefreshPresenter. It registers for refresh,
 * data, request and response callbacks and answers them by issuing further requests with one
 * shared SearchRequest2. Pull-to-refresh maps to requestData, scroll paging maps to loadMore, and
 * a data error maps to reloadPage. Successful responses, from the first request and from
 * load-more, go to an optional ResultListener. create starts the refresh state action, and destroy
 * tears down both state actions.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ChannelObserver;
import unnamed.SimpleBuilder;
import unnamed.NewsItem;
import unnamed.ResetStateAction;
import unnamed.RefreshStateAction;
import unnamed.PushHistoryFragment;
import unnamed.FetchRequest;
import unnamed.PagedItemList;
import unnamed.SearchRequest2;
import unnamed.ItemResponse;

public class PushHistoryPresenter implements IRefreshPagePresenter<NewsItem>,
        RefreshPresenter.ResponseListener<NewsItem, ItemResponse<NewsItem>>,
        RefreshPresenter.DataListener<NewsItem>,
        RefreshPresenter.RefreshCallback,
        RefreshPresenter.RequestListener<NewsItem,ItemResponse<NewsItem>>{

    /**
     * Returned by getLifecycle, and null until setOwner runs.
     */
    private PushHistoryFragment owner;
    private PushHistoryRefreshPresenter refreshPresenter;
    private SearchRequest2 model;
    private PushHistoryPresenter.ResultListener listener;
    private RefreshStateAction refreshAction;
    private ResetStateAction resetAction;

    public PushHistoryPresenter(RefreshStateAction refreshAction,
                                ResetStateAction resetAction,
                                PushHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        model = new SearchRequest2();
        this.refreshAction = refreshAction;
        this.resetAction = resetAction;
        // The callbacks are bound in the constructor, so they are in place before attachView or
        // any load call can produce results.
        bindRefreshCallbacks();
    }

    private void bindRefreshCallbacks() {
        refreshPresenter.setListener(this);
        refreshPresenter.addDataListener(this);
        refreshPresenter.addRequestListener(this);
        refreshPresenter.addResponseListener(this);
    }

    public void setOwner(PushHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        refreshPresenter.attachView(view);

    }

    @Override
    public void loadMore() {
        // This does not page with the model. Each call requests header data with a new
        // FetchRequest, and actual paging goes through onLoadMore instead.
        refreshPresenter.loadHeaderData(new FetchRequest());
    }

    @Override
    public void loadFirst() {
        // The first load goes through loadExtra, which takes no request object.
        refreshPresenter.loadExtra();
    }

    @Override
    public void refreshData() {

    }

    public void reload(){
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
    public void onDataLoaded(PagedItemList<NewsItem> data) {

    }

    @Override
    public void onDataError(Throwable e) {
        // A data error is answered by reloadPage with the same shared model, not with a new
        // request.
        refreshPresenter.reloadPage(model);
    }

    @Override
    public void onRequestSuccess(ItemResponse<NewsItem> response) {
        // Both success paths pass the response to the listener unchanged, and with no listener set
        // the response is dropped.
        if(listener!=null){
            listener.onResult(response);
        }

    }

    @Override
    public void onRequestError(Throwable e) {

    }

    @Override
    public void onLoadMoreSuccess(ItemResponse<NewsItem> response) {
        if(listener!=null){
            listener.onResult(response);
        }
    }

    @Override
    public void onLoadMoreError(Throwable e) {

    }
    public void setListener(PushHistoryPresenter.ResultListener listener){
        this.listener = listener;
    }

    @Override
    public void create() {
        // Each create executes the refresh state action with a fresh builder and observer, and
        // destroy is the matching teardown.
        refreshAction.execute(SimpleBuilder.create(), new ChannelObserver());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Teardown runs in this order: dispose the refresh action, execute the reset action, then
        // dispose the reset action. PushNewsListPresenter instead executes the reset action before
        // disposing either one.
        if(!refreshAction.isDisposed()){
            refreshAction.dispose();
        }
        resetAction.execute(SimpleBuilder.create(),new ChannelObserver());
        if(!resetAction.isDisposed()){
            resetAction.dispose();
        }
    }

    @Override
    public LifecycleOwner getLifecycle() {
        return owner;
    }

    /**
     * Receives the ItemResponse from the first request and from each load-more alike.
     */
    public interface ResultListener{
        void onResult(ItemResponse<NewsItem> response);
    }
}
