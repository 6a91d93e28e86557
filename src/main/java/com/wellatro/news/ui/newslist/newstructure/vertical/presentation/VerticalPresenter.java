/*
 * Forwards a vertical list page's actions to a VerticalRefreshPresenter, using page parameters
 * built once from the VerticalData arguments. loadMore and reload both reload the page with those
 * parameters, and loadFirst loads the extra data. create and destroy run the injected state use
 * cases with a new SimpleBuilder and an empty subscriber, ignoring their results. Unlike the movie
 * detail presenter, it does not register itself as the refresh presenter's callback.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ResetStateAction;
import unnamed.NewsItem;
import unnamed.SimpleBuilder;
import unnamed.SimpleSubscriber;
import unnamed.VerticalData;
import unnamed.VerticalFragment;
import unnamed.VerticalPageParams;
import unnamed.RefreshStateAction;

public class VerticalPresenter implements IRefreshPagePresenter<NewsItem> {

    protected RefreshStateAction createUseCase;
    protected ResetStateAction destroyUseCase;

    private VerticalPageParams pageParams;
    private VerticalRefreshPresenter refreshPresenter;

    private VerticalFragment owner;

    public VerticalPresenter(VerticalData args, VerticalRefreshPresenter refreshPresenter, RefreshStateAction createUseCase, ResetStateAction destroyUseCase) {
        this.refreshPresenter = refreshPresenter;
        this.createUseCase = createUseCase;
        this.destroyUseCase = destroyUseCase;

        // Built once in the constructor; every reload uses this instance.
        this.pageParams = VerticalPageParams.from(args);
    }

    public void setOwner(VerticalFragment owner) {
        this.owner = owner;
    }

    @Override
    public void attachView(RefreshView<NewsItem> view) {
        this.refreshPresenter.attachView(view);
    }

    @Override
    public void loadFirst() {
        refreshPresenter.loadExtra();
    }

    /**
     * Does nothing, so refresh requests through this interface make no call.
     */
    @Override
    public void refreshData() {

    }

    @Override
    public void loadMore() {
        refreshPresenter.reloadPage(pageParams);
    }

    /**
     * Same call as loadMore; gives callers a reload entry point outside the interface.
     */
    public void reload() {
        refreshPresenter.reloadPage(pageParams);
    }

    @Override
    public void create() {
        // The result is ignored; the subscriber only consumes the stream.
        createUseCase.execute(new SimpleBuilder(), new SimpleSubscriber());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Runs the reset use case; nothing here disposes either use case.
        destroyUseCase.execute(new SimpleBuilder(), new SimpleSubscriber());
    }

    @Override
    public LifecycleOwner getLifecycle() {
        return owner;
    }
}
