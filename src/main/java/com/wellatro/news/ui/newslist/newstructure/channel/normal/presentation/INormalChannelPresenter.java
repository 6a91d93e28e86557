package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;

/**
 * Contract between a normal feed channel screen and its presenter.
 */
public interface INormalChannelPresenter extends IChannelPresenter {
    interface NormalChannelView extends IChannelPresenter.ChannelView {
    }
}
