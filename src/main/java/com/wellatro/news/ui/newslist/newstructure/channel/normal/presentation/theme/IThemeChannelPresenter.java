/*
 * Contract through which theme presenters pass each page's header decoration to the view, plus a
 * callback type that adds nothing to ChannelView.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

import unnamed.PageConfig;

public interface IThemeChannelPresenter extends IChannelPresenter {
    interface UpdateListener {
        void onUpdate(PageConfig headerDecoration);
    }

    interface ThemeChannelCallback extends IChannelPresenter.ChannelView {}
}
