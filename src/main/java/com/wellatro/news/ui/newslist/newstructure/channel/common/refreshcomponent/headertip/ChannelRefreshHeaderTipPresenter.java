/*
 * Presenter for the channel header tip that tints the tip with the theme color. The color comes
 * from the resource holder given at construction and goes to the view given by attachView.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTipPresenter;

import unnamed.ResourceHolder;
import unnamed.ThemeColorHelper;

public class ChannelRefreshHeaderTipPresenter extends BaseRefreshHeaderTipPresenter {

    private ResourceHolder mResourceHolder;
    private ChannelRefreshHeaderTip mHeaderTip;

    ChannelRefreshHeaderTipPresenter(ResourceHolder resourceHolder) {
        mResourceHolder = resourceHolder;
    }

    /**
     * Keeps a typed reference next to the base attachment so refreshTint can call applyTint; must
     * run before refreshTint.
     */
    public void attachView(ChannelRefreshHeaderTip headerTip) {
        super.attachView(headerTip);
        this.mHeaderTip = headerTip;
    }

    @Override
    public void refreshTint() {
        // The color is read again on each call, so a theme change shows on the next refresh.
        int tintInt = ThemeColorHelper.getThemeColor(mResourceHolder.resource);
        mHeaderTip.applyTint(tintInt);
    }
}
