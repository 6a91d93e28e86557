/*
 * Presenter for a single normal channel that sends every data path through one request built from
 * the channel with subtitle "search". The initial request, refresh, pull-up and pull-down replace
 * the page through requestData. Load-more appends through loadMore, showContent uses reloadPage,
 * and loadFirst asks for extra data. It also reports whether the channel is subscribed under its
 * group tag.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.ChannelData;
import unnamed.ChannelGroupManager;
import unnamed.ClearCacheAction;
import unnamed.ExposureReporter;
import unnamed.FeedRequest;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;

public class SingleNormalChannelPresenter extends BaseNormalChannelPresenter {
    public SingleNormalChannelPresenter(ChannelData channel, ClearCacheAction clearCacheAction, RefreshStateAction refreshStateAction, ResetStateAction resetStateAction, ExposureReporter exposureReporter, NormalRefreshPresenter refreshPresenter) {
        super(channel, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, refreshPresenter);
    }

    @Override
    protected void requestChannelData() {
        onRefreshData();
    }

    @Override
    protected void onPullUpRefresh() {
        // Pull-up replaces the page with a fresh request rather than appending like loadMoreData.
        onRefreshData();
    }

    @Override
    protected void onPullDownRefresh() {
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        refreshPresenter.requestData(buildRequest());
    }

    @Override
    protected void loadMoreData() {
        refreshPresenter.loadMore(buildRequest());
    }

    @Override
    public void showContent() {
        refreshPresenter.reloadPage(buildRequest());
    }

    @Override
    public void loadFirst() {
        refreshPresenter.loadExtra();
    }

    public boolean isSubscribed() {
        // Subscription is checked against the group fromId (tag), not the group title.
        return ChannelGroupManager.getInstance().isSubscribed(channel.channel, channel.tag);
    }

    /**
     * Builds a new request on every call, so changing it here affects every path above.
     */
    private FeedRequest buildRequest() {
        return FeedRequest.builderFrom(channel).setSubtitle("search").build();
    }
}
