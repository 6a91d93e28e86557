/*
 * Presenter for a stock channel. It overrides only the initial channel request; every other path
 * uses the base presenter's behaviour.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.stock;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;

import unnamed.ChannelData;
import unnamed.ClearCacheAction;
import unnamed.ExposureReporter;
import unnamed.FeedRequest;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;

public class StockChannelPresenter extends BaseNormalChannelPresenter {
    public StockChannelPresenter(ChannelData channel, ClearCacheAction clearCacheAction, RefreshStateAction refreshStateAction, ResetStateAction resetStateAction, ExposureReporter exposureReporter, NormalRefreshPresenter refreshPresenter) {
        super(channel, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, refreshPresenter);
    }

    @Override
    protected void requestChannelData() {
        // The request is built from the channel with no extra fields, unlike sibling presenters
        // that set a subtitle.
        refreshPresenter.requestData(FeedRequest.builderFrom(channel).build());
    }
}
