/*
 * Presents the reading history list through a ReadingHistoryRefreshPresenter. It registers as that
 * presenter's refresh callback and request listener and reuses one SearchRequest2 for every call.
 * reload and clearAllHistory go through loadPage and loadMore uses reloadPage, while
 * pull-to-refresh and scroll paging use requestData and loadMore. A failed request tells the
 * owning fragment to unload its data. loadFirst, the success callback and the lifecycle hooks do
 * nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.NewsItem;
import unnamed.ActionParams;
import unnamed.ReadingHistoryFragment;
import unnamed.StatEvent;
import unnamed.Analytics;
import unnamed.SearchRequest2;
import unnamed.ItemResponse;

public class ReadingHistoryPresenter implements IRefreshPagePresenter<NewsItem>,
        RefreshPresenter.RefreshCallback,RefreshPresenter.RequestListener{
    private ReadingHistoryFragment owner;
    private ReadingHistoryRefreshPresenter refreshPresenter;
    private SearchRequest2 model;

    public ReadingHistoryPresenter(ReadingHistoryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.refreshPresenter.setListener(this);
        this.refreshPresenter.addRequestListener(this);
        model = new SearchRequest2();
    }

    public void setOwner(ReadingHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        refreshPresenter.attachView(view);
    }

    @Override
    public void loadFirst() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void loadMore() {
        // Scroll paging goes through onLoadMore, while this method re-requests with reloadPage on
        // the shared model.
        refreshPresenter.reloadPage(model);
    }

    public void reload(){
        refreshPresenter.loadPage(model);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.requestData(model);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMore(model);
    }

    // Clears the stored history, reloads the list and reports the action.
    public void clearAllHistory() {
        ActionParams.clearReadingHistory();
        // reload comes after the clear call, so the page request is issued only once that call has
        // returned.
        reload();
        Analytics.onEvent(null, "reading_history_clear_all_records");
        new StatEvent.StatEventBuilder(3069).send();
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

    @Override
    public void onRequestSuccess(ItemResponse response) {

    }

    @Override
    public void onRequestError(Throwable e) {
        // owner is used here without a null check, so setOwner must run before any request can
        // fail.
        owner.tryUnloadData();

    }
}
