/*
 * Presenter for a theme channel. After the base has handled each received page, it forwards the
 * page's header decoration to an optional listener. The initial channel request is routed through
 * the refresh path, and every other path is inherited unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.ArticleListResult;
import unnamed.ChannelData;
import unnamed.ClearCacheAction;
import unnamed.ExposureReporter;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;

public class ThemeChannelPresenter extends BaseNormalChannelPresenter implements IThemeChannelPresenter {
    /**
     * Null until set, and passing null clears it; while it is null, header decorations are
     * dropped.
     */
    private IThemeChannelPresenter.UpdateListener updateListener;

    public ThemeChannelPresenter(ChannelData channel, ClearCacheAction clearCacheAction, RefreshStateAction refreshStateAction, ResetStateAction resetStateAction, ExposureReporter exposureReporter, NormalRefreshPresenter refreshPresenter) {
        super(channel, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, refreshPresenter);
    }

    @Override
    public void onDataReceived(ArticleListResult articleListResult) {
        // The listener is called after base handling, so it sees the decoration once the list
        // already holds the page.
        super.onDataReceived(articleListResult);
        if (updateListener != null) {
            updateListener.onUpdate(articleListResult.headerDecoration);
        }
    }

    public void setUpdateListener(IThemeChannelPresenter.UpdateListener listener) {
        updateListener = listener;
    }

    @Override
    protected void requestChannelData() {
        // The first load reuses onRefreshData, so whatever the base does on refresh also happens
        // on the initial request.
        onRefreshData();
    }
}
