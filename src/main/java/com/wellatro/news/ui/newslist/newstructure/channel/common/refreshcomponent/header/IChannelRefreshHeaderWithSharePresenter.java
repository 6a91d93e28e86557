/*
 * Contract for the share header: the presenter receives share taps, and the view shows the share
 * dialog for the given channel.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;

import unnamed.Channel;

public interface IChannelRefreshHeaderWithSharePresenter extends IColorfulRefreshHeaderPresenter {

    void onShareClicked();

    interface ShareHeaderView extends IColorfulRefreshHeaderPresenter.HeaderView {

        void showShareDialog(Channel channel);
    }

}
