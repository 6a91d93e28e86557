/*
 * Contract between the ad refresh header and its presenter. The view only shows or clears a
 * bitmap, while the presenter drives ad loading and timing through refresh phases, and
 * onRefreshFinish returns the remaining display delay.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.graphics.Bitmap;

import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;

public interface IChannelRefreshAdHeaderPresenter extends IColorfulRefreshHeaderPresenter {

    void loadAd();

    void onRefreshing();

    int onRefreshFinish();

    int getStayDuration();

    interface AdHeaderView extends IColorfulRefreshHeaderPresenter.HeaderView {
        void showBitmap(Bitmap adImageBitmap);

        void hideBitmap();
    }
}
