/*
 * Presenter for the share header: it tints the header from the channel's theme colour and, on a
 * share tap, logs event 303 on page 17 and asks the view to show the share dialog for the bound
 * channel. setView must run before either call.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

import unnamed.ChannelBinding;
import unnamed.StatEvent;
import unnamed.ThemeColorHelper;

public class ChannelRefreshHeaderWithSharePresenter extends BaseRefreshHeaderPresenter implements IChannelRefreshHeaderWithSharePresenter {

    private ShareHeaderView view;
    private ChannelBinding channelInfo;

    ChannelRefreshHeaderWithSharePresenter(ChannelBinding channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setView(ShareHeaderView shareHeaderView) {
        super.bindView(shareHeaderView);
        this.view = shareHeaderView;
    }

    @Override
    public void onShareClicked() {
        new StatEvent.StatEventBuilder(303)
                .page(17).send();
        // The channel comes from the ChannelBinding given at construction, not from the view.
        view.showShareDialog(channelInfo.channel);
    }

    @Override
    public void updateHeader() {
        view.applyTint(ThemeColorHelper.getThemeColor(channelInfo.resource));
    }
}
