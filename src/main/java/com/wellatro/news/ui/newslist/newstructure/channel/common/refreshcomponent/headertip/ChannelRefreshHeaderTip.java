/*
 * A channel list's refresh header tip view, built together with its presenter. createTip makes the
 * view, gives it full width and content height, creates a presenter from the resource holder,
 * attaches the view to that presenter, then sets the presenter back on the view, so the two hold
 * references to each other.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTip;
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;

import unnamed.ResourceHolder;

public class ChannelRefreshHeaderTip extends BaseRefreshHeaderTip {

    public ChannelRefreshHeaderTip(Context context) {
        super(context);
    }

    public ChannelRefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the view and presenter in both directions; the presenter needs attachView before any
     * tint refresh, since refreshTint reads the attached view.
     */
    public static IRefreshHeaderTipPresenter.IView createTip(@NonNull Context context, @NonNull ResourceHolder resourceHolder) {
        ChannelRefreshHeaderTip refreshHeaderTip = new ChannelRefreshHeaderTip(context);
        refreshHeaderTip.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChannelRefreshHeaderTipPresenter headerTipPresenter = new ChannelRefreshHeaderTipPresenter(resourceHolder);
        headerTipPresenter.attachView(refreshHeaderTip);
        refreshHeaderTip.setPresenter(headerTipPresenter);
        return refreshHeaderTip;
    }

    /**
     * Narrows the base setter so only the channel-specific presenter can be set.
     */
    public void setPresenter(ChannelRefreshHeaderTipPresenter presenter) {
        super.setPresenter(presenter);
    }
}
