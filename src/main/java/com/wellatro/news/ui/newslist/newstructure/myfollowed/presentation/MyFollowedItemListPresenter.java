/*
 * Presents the followed-items list by handing every page request to a
 * MyFollowedItemListRefreshPresenter, always with the one SearchRequest2 built in the constructor.
 * loadFirst and reload call loadPage, and loadMore calls reloadPage. A failed request asks the
 * owning fragment to try loading again. The success callback, refreshData and the lifecycle hooks
 * do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.NewsItem;
import unnamed.YidianhaoListFragment;
import unnamed.SearchRequest2;
import unnamed.ItemResponse;

/**
 * 所有关注Presenter
 */
public class MyFollowedItemListPresenter implements IRefreshPagePresenter<NewsItem>,RefreshPresenter.RequestListener<NewsItem,ItemResponse<NewsItem>> {
    private YidianhaoListFragment owner;
    private MyFollowedItemListRefreshPresenter refreshPresenter;
    /**
     * This single request object is shared by loadFirst, loadMore and reload, and none of them
     * builds a new one.
     */
    private SearchRequest2 model;

    public MyFollowedItemListPresenter(MyFollowedItemListRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        model = new SearchRequest2();
        // Registration happens in the constructor, so onRequestError is already hooked up before
        // any load call can fail.
        this.refreshPresenter.addRequestListener(this);
    }

    public void setOwner(YidianhaoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        refreshPresenter.attachView(view);
    }

    @Override
    public void loadMore() {
        // The next page goes through reloadPage, while reload goes through loadPage; both use the
        // same model.
        refreshPresenter.reloadPage(model);
    }

    @Override
    public void loadFirst() {
        reload();
    }

    @Override
    public void refreshData() {

    }

    public void reload(){
        refreshPresenter.loadPage(model);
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


    @Override
    public void onRequestSuccess(ItemResponse<NewsItem> response) {

    }

    @Override
    public void onRequestError(Throwable e) {
        // With no owner set, the error is ignored instead of triggering a retry.
        if (owner != null) {
            owner.tryLoadData();
        }

    }
}
