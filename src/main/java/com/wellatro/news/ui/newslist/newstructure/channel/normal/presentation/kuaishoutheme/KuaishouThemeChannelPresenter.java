/*
 * Presenter for a Kuaishou-style channel that also passes each received page's header decoration
 * to a theme listener. Every request path builds the same request from the channel with subsummary
 * "theme_profile" and hands it to the shared refresh presenter: the initial channel request,
 * refresh, pull-up, pull-down, content reload and load-more. loadFirst asks for extra data
 * instead. The listener is optional and set after construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou.KuaiShouChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;

import unnamed.ArticleListResult;
import unnamed.CachedFallbackFeedUseCase;
import unnamed.ChannelData;
import unnamed.ClearCacheAction;
import unnamed.ExposureReporter;
import unnamed.FeedRequest;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;

public class KuaishouThemeChannelPresenter extends KuaiShouChannelPresenter implements IThemeChannelPresenter {
    public KuaishouThemeChannelPresenter(ChannelData channel, ClearCacheAction clearCacheAction, RefreshStateAction refreshStateAction, ResetStateAction resetStateAction, ExposureReporter exposureReporter, NormalRefreshPresenter refreshPresenter, CachedFallbackFeedUseCase cachedFallback) {
        super(channel, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, refreshPresenter, cachedFallback);
    }

    /**
     * Stays null until setUpdateListener is called; while null, header decorations are dropped.
     */
    private IThemeChannelPresenter.UpdateListener updateListener2;

    @Override
    public void onDataReceived(ArticleListResult articleListResult) {
        // Base handling runs first, so the listener is notified only after the list has taken the
        // new page.
        super.onDataReceived(articleListResult);
        if (updateListener2 != null) {
            updateListener2.onUpdate(articleListResult.headerDecoration);
        }
    }

    @Override
    public void loadFirst() {
        refreshPresenter.loadExtra();
    }

    public void setUpdateListener(IThemeChannelPresenter.UpdateListener listener) {
        updateListener2 = listener;
    }

    @Override
    protected void requestChannelData() {
        onRefreshData();
    }

    @Override
    protected void onRefreshData() {
        refreshPresenter.requestData(showAdIfNeeded());
    }

    @Override
    protected void onPullUpRefresh() {
        // Pull-up issues a full request through requestData rather than appending through
        // loadMore.
        refreshPresenter.requestData(showAdIfNeeded());
    }

    @Override
    protected void onPullDownRefresh() {
        onRefreshData();
    }

    @Override
    public void showContent() {
        refreshPresenter.reloadPage(showAdIfNeeded());
    }

    @Override
    protected void loadMoreData() {
        refreshPresenter.loadMore(showAdIfNeeded());
    }

    /**
     * Builds a new request on every call, and every request path here goes through it, so changing
     * the subsummary changes all of them.
     */
    private FeedRequest showAdIfNeeded() {
        return FeedRequest.builderFrom(channel).setSubsummary("theme_profile").build();
    }
}
