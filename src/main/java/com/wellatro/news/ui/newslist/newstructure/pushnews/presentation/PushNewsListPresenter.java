/*
 * Registers itself with a PushNewsListRefreshPresenter as refresh callback and request listener,
 * then routes every list action through that presenter using one PushHistoryRequest. loadMore and
 * reload both call reloadPage, loadFirst calls loadExtra, pull-to-refresh calls requestData and
 * scroll paging calls loadMore. create starts the refresh state action. destroy runs the reset
 * action and then disposes both actions. Request errors and refreshData are left empty.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import unnamed.ChannelObserver;
import unnamed.SimpleBuilder;
import unnamed.NewsItem;
import unnamed.NewsEntry;
import unnamed.ResetStateAction;
import unnamed.RefreshStateAction;
import unnamed.PushHistoryRequest;
import unnamed.PushHistoryResult;
import unnamed.PushNewsArgs;
import unnamed.PushNewsOwner;

/**
 * Drives the push news list through a PushHistoryRequest built from the channel id in args, and
 * hands each successful PushHistoryResult to a NewsListListener.
 */
public class PushNewsListPresenter implements IRefreshPagePresenter<NewsItem>,
        RefreshPresenter.RefreshCallback,
        RefreshPresenter.RequestListener<NewsItem,PushHistoryResult>{

    private PushNewsOwner owner;
    private PushHistoryRequest adapterModel;
    private RefreshStateAction refreshAction;
    private ResetStateAction resetAction;
    private PushNewsListRefreshPresenter refreshPresenter;
    private PushNewsListPresenter.NewsListListener listener;

    public PushNewsListPresenter(PushNewsArgs args,
                                 PushNewsListRefreshPresenter refreshPresenter,
                                 RefreshStateAction refreshStateAction,
                                 ResetStateAction resetStateAction) {
        this.refreshPresenter = refreshPresenter;
        this.refreshAction = refreshStateAction;
        this.resetAction = resetStateAction;
        // Both binding and model setup run here, so the presenter is ready for load calls once it
        // is constructed.
        bindRefreshPresenter();
        initModel(args);
    }

    private void initModel(PushNewsArgs args) {
        // args is dereferenced here, so it must not be null. Its channelFromId is the only value
        // the request is built from.
        adapterModel = new PushHistoryRequest(args.channelFromId);
    }

    private void bindRefreshPresenter() {
        refreshPresenter.setListener(this);
        refreshPresenter.addRequestListener(this);
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        refreshPresenter.attachView(view);
    }

    public void setOwner(PushNewsOwner owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        // This makes the same call as reload. The paging call loadMore(adapterModel) is made only
        // from onLoadMore.
        refreshPresenter.reloadPage(adapterModel);
    }

    @Override
    public void loadFirst() {
        refreshPresenter.loadExtra();
    }

    @Override
    public void refreshData() {

    }

    public void reload(){
        refreshPresenter.reloadPage(adapterModel);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.requestData(adapterModel);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMore(adapterModel);
    }

    @Override
    public void create() {
        // Each create executes the refresh action with a new builder and observer, and destroy is
        // the matching teardown.
        refreshAction.execute(new SimpleBuilder(),new ChannelObserver());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // The reset action runs while the refresh action is still undisposed. Each dispose call is
        // guarded by its own isDisposed check.
        resetAction.execute(new SimpleBuilder(),new ChannelObserver());
        if(!refreshAction.isDisposed()){
            refreshAction.dispose();
        }
        if(!resetAction.isDisposed()){
            resetAction.dispose();
        }
    }

    @Override
    public LifecycleOwner getLifecycle() {
        // Stays null until setOwner runs.
        return owner;
    }

    @Override
    public void onRequestSuccess(PushHistoryResult response) {
        if(listener!=null){
            // Unpacks the result into its items and newsEntry fields before notifying, and a null
            // field is passed on as null.
            listener.onLoaded(response.items,response.newsEntry);
        }
    }

    @Override
    public void onRequestError(Throwable e) {

    }

    /**
     * Receives the loaded items together with the entry that came in the same PushHistoryResult.
     */
    public interface NewsListListener{
        void onLoaded(List<NewsItem> items,NewsEntry entry);
    }

    public void setListener(PushNewsListPresenter.NewsListListener listener) {
        this.listener = listener;
    }
}
