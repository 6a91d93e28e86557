/*
 * Contract for a channel page presenter that extends the generic refresh-page presenter with list
 * wiring, pull-down refresh, visibility, exposure reporting and channel update callbacks.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import unnamed.Channel;
import unnamed.ChannelAdapter;
import unnamed.ChannelData;
import unnamed.LoadState;
import unnamed.NewsItem;
import unnamed.ScrollableView;

public interface IChannelPresenter extends IPresenter, IRefreshPagePresenter<NewsItem> {
    void setUpdateListener(UpdateListener listener);

    void setAdapter(ChannelAdapter adapter);

    void setListView(ScrollableView listView);

    void pullDownRefresh();

    void showContent();

    boolean isLoadMoreEnabled();

    void onShow();

    ChannelData getChannel();

    void reportVisibleItems();

    /**
     * Receives the channel from a loaded result whenever that result carries one.
     */
    interface UpdateListener {
        void onUpdate(Channel toChannel);
    }

    /**
     * A page view that can also report its loading state and give back its presenter.
     */
    interface ChannelView extends IPresenter.IView, LoadState {
        IChannelPresenter getPresenter();
    }
}
