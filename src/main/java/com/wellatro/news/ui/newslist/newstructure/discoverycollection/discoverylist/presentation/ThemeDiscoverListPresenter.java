/*
 * Presents a themed discovery list through a ThemeDiscoverListRefreshPresenter using one
 * DiscoveryListRequest. That request is built in the constructor from the album id and content
 * ids. loadMore sends it with requestData, reload sends it with reloadPage, and loadFirst calls
 * loadExtra. A request listener posts each successful response's title to the default EventBus as
 * a StringEvent and ignores errors. create and destroy run the injected refresh and reset state
 * actions; the other lifecycle hooks are empty.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import org.greenrobot.eventbus.EventBus;

import unnamed.ResetStateAction;
import unnamed.DiscoverListArgs;
import unnamed.DiscoveryListRequest;
import unnamed.DiscoveryListResponse;
import unnamed.NewsItem;
import unnamed.SimpleBuilder;
import unnamed.SimpleSubscriber;
import unnamed.StringEvent;
import unnamed.ThemeDiscoverListFragment;
import unnamed.RefreshStateAction;

public class ThemeDiscoverListPresenter implements IRefreshPagePresenter<NewsItem> {
    private ThemeDiscoverListRefreshPresenter refreshPresenter;
    private DiscoveryListRequest requestParams;
    protected ResetStateAction destroyHelper;
    protected RefreshStateAction createHelper;
    private ThemeDiscoverListFragment owner;

    public ThemeDiscoverListPresenter(DiscoverListArgs args,
                                      ThemeDiscoverListRefreshPresenter presenter,
                                      RefreshStateAction createHelper,
                                      ResetStateAction destroyHelper) {
        this.refreshPresenter = presenter;
        this.createHelper = createHelper;
        this.destroyHelper = destroyHelper;
        // The arguments are read only here, so every later request carries the channel and content
        // ids the presenter was created with.
        requestParams = new DiscoveryListRequest.Builder()
                .channelId(args.albumId)
                .contentIds(args.contentIds)
                .build();
        this.refreshPresenter.addRequestListener(new RefreshPresenter.RequestListener<NewsItem, DiscoveryListResponse>() {
            @Override
            public void onRequestSuccess(DiscoveryListResponse response) {
                // Any subscriber for StringEvent on the default bus receives the title; the
                // delivery thread follows each subscriber's ThreadMode.
                EventBus.getDefault().post(new StringEvent(response.title));
            }

            @Override
            public void onRequestError(Throwable e) {
            }
        });
    }

    public void setOwner(ThemeDiscoverListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        refreshPresenter.attachView(view);
    }

    @Override
    public void loadFirst() {
        // The first load goes through loadExtra and does not send requestParams.
        refreshPresenter.loadExtra();
    }

    @Override
    public void refreshData() {

    }

    public void reload() {
        refreshPresenter.reloadPage(requestParams);
    }

    @Override
    public void loadMore() {
        refreshPresenter.requestData(requestParams);
    }

    @Override
    public void create() {
        // Runs with a new SimpleBuilder and SimpleSubscriber on each call; destroy runs the reset
        // action the same way.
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

    @Override
    public LifecycleOwner getLifecycle() {
        // Null until setOwner has been called.
        return owner;
    }
}
