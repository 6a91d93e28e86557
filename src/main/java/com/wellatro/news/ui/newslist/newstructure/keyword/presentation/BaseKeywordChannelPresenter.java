/*
 * Provides the shared loading for keyword-based channel pages over one RefreshPresenter and one
 * KeywordParams built from the Document. The constructor subscribes this object as refresh
 * callback, request listener and response listener. Subclasses therefore react to results by
 * overriding the empty onRequestSuccess, onRequestError, onLoadMoreSuccess and onLoadMoreError
 * hooks. refreshData and onRefresh call requestData, loadMore and reload call reloadPage,
 * onLoadMore calls loadMore, and loadFirst calls loadExtra. create and destroy run the injected
 * state actions with new builder and subscriber objects.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.support.annotation.CallSuper;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ResetStateAction;
import unnamed.NewsItem;
import unnamed.Document;
import unnamed.KeywordParams;
import unnamed.SearchResultState;
import unnamed.SimpleBuilder;
import unnamed.SimpleSubscriber;
import unnamed.RefreshStateAction;

public abstract class BaseKeywordChannelPresenter implements IKeywordChannelPresenter,
        IRefreshPagePresenter<NewsItem>,
        RefreshPresenter.ResponseListener<NewsItem, SearchResultState>,
        RefreshPresenter.RefreshCallback, RefreshPresenter.RequestListener<NewsItem, SearchResultState> {

    private KeywordParams requestParams;

    private RefreshPresenter<NewsItem, KeywordParams, SearchResultState> refreshPresenter;

    protected ResetStateAction destroyHelper;
    protected RefreshStateAction createHelper;

    /**
     * Set through setListener; the subclasses in this package pass their fragment here from
     * setOwner.
     */
    private KeywordCallback listener;

    BaseKeywordChannelPresenter(Document context,
                                RefreshPresenter<NewsItem, KeywordParams, SearchResultState> presenter,
                                RefreshStateAction createHelper,
                                ResetStateAction destroyHelper) {
        refreshPresenter = presenter;
        // These registrations run during the base constructor, before any subclass fields such as
        // owner are assigned.
        refreshPresenter.setListener(this);
        refreshPresenter.addRequestListener(this);
        refreshPresenter.addResponseListener(this);
        this.createHelper = createHelper;
        this.destroyHelper = destroyHelper;
        // Built once, so every request from this presenter uses the same keyword parameters.
        this.requestParams = KeywordParams.fromContext(context);
    }

    /**
     * Overrides must call super so the stored listener stays set.
     */
    @CallSuper
    public void setListener(KeywordCallback listener) {
        this.listener = listener;
    }

    @Override
    public void loadMore() {
        // Reloads the page with the same params as reload, not the next page; next-page loading
        // goes through onLoadMore.
        refreshPresenter.reloadPage(requestParams);
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        refreshPresenter.attachView(view);
    }

    @Override
    public void loadFirst() {
        refreshPresenter.loadExtra();
    }

    @Override
    public void refreshData() {
        refreshPresenter.requestData(requestParams);
    }

    public void reload() {
        refreshPresenter.reloadPage(requestParams);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.requestData(requestParams);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMore(requestParams);
    }

    /**
     * The four result hooks are empty, so subclass overrides may call super without side effects.
     */
    @Override
    public void onRequestSuccess(SearchResultState response) {

    }

    @Override
    public void onRequestError(Throwable e) {

    }

    @Override
    public void onLoadMoreSuccess(SearchResultState response) {

    }

    @Override
    public void onLoadMoreError(Throwable e) {

    }

    @Override
    public void create() {
        createHelper.execute(new SimpleBuilder(), new SimpleSubscriber());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        destroyHelper.execute(new SimpleBuilder(), new SimpleSubscriber());
    }
}
