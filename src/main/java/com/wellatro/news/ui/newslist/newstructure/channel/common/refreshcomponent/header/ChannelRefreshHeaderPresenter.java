/*
 * Tints a ChannelRefreshHeader with the theme colour of the channel resource. setHeader binds the
 * view in the base presenter and keeps a typed reference for updateHeader.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

import unnamed.ChannelBinding;
import unnamed.ThemeColorHelper;

public class ChannelRefreshHeaderPresenter extends BaseRefreshHeaderPresenter {
    private ChannelRefreshHeader header;
    private ChannelBinding channelInfo;

    ChannelRefreshHeaderPresenter(ChannelBinding channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setHeader(ChannelRefreshHeader header) {
        super.bindView(header);
        this.header = header;
    }

    @Override
    public void updateHeader() {
        // Needs setHeader to have run first, because header is null until then.
        header.applyTint(ThemeColorHelper.getThemeColor(channelInfo.resource));
    }
}
