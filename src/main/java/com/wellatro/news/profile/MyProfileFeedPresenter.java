/*
 * Pages the profile's own feed through an injected RefreshPresenter that the constructor wires to
 * this object. Each ProfileFeedRequest carries the user id, the cursor and the constructor's
 * timeline string. The constructor never sets the cursor, so the first page goes out with the
 * field default 0, the same value a refresh restores. Each successful page replaces the cursor
 * with the result's timestamp. loadFirst does nothing here.
 */
package com.wellatro.news.profile;

import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.ContextualRequest;
import unnamed.FeedItem2;
import unnamed.ProfileFeedRequest;
import unnamed.LoginRequiredException;
import unnamed.NewsListResult;

public class MyProfileFeedPresenter extends BaseProfileFeedPresenter implements
        RefreshPresenter.ResponseListener<FeedItem2, NewsListResult>,
        RefreshPresenter.RefreshCallback,
        RefreshPresenter.RequestListener<FeedItem2, NewsListResult> {

    private RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> refreshPresenter;

    private RefreshView refreshView;
    /**
     * Holds the constructor's timeline argument; it is sent as the third request field and
     * returned as the feed type.
     */
    private String userId2;

    public MyProfileFeedPresenter(RefreshPresenter<FeedItem2, ProfileFeedRequest, NewsListResult> refreshPresenter,
                                  ContextualRequest request, String timeline) {
        super(request);
        userId2 = timeline;
        this.refreshPresenter = refreshPresenter;
        this.refreshPresenter.setListener(this);
        this.refreshPresenter.addRequestListener(this);
        this.refreshPresenter.addResponseListener(this);
    }

    @Override
    public void attachView(RefreshView<FeedItem2> view) {
        refreshPresenter.attachView(view);
        this.refreshView = view;
    }

    @Override
    public void loadFirst() {

    }

    @Override
    public void refreshData() {
        // A refresh starts from the newest entries again: the cursor goes back to its start.
        timestamp = 0;
        refreshPresenter.loadPage(buildRequest());
    }

    @Override
    public void loadMore() {
        refreshPresenter.loadPage(buildRequest());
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
    public void onRequestSuccess(NewsListResult data) {
        timestamp = data.timestamp;
    }

    @Override
    public void onRequestError(Throwable error) {
        // Only a LoginRequiredException reaches the view, and view is set only by
        // attachView(View2); other errors do nothing here.
        if (error instanceof LoginRequiredException) {
            view.showError();
        }
    }

    @Override
    public void onLoadMoreSuccess(NewsListResult data) {
        // Both success paths advance the cursor and neither error path touches it, so a retry
        // requests the same page again.
        timestamp = data.timestamp;
    }

    @Override
    public void onLoadMoreError(Throwable error) {

    }

    @Override
    public void onRefresh() {
        timestamp = 0;
        // Same reset as refreshData, but through reloadPage rather than loadPage.
        refreshPresenter.reloadPage(buildRequest());
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMore(buildRequest());
    }

    private ProfileFeedRequest buildRequest() {
        return new ProfileFeedRequest(userId, timestamp, userId2);
    }

    @Override
    public String getFeedType() {
        return userId2;
    }
}
