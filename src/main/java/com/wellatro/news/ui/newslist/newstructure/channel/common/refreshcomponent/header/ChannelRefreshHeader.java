/*
 * A plain pull-to-refresh header for a channel, tinted by the channel's theme colour. createHeader
 * builds the header and a ChannelRefreshHeaderPresenter, binds them in both directions and returns
 * the header through its view interface.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import unnamed.ChannelBinding;

public class ChannelRefreshHeader extends ColorfulFrameRefreshHeader {
    public ChannelRefreshHeader(@NonNull Context context) {
        super(context);
    }

    public ChannelRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Sets the layout params before returning, so callers can add the view straight to a layout.
     * The presenter is bound to the header before the header gets the presenter.
     */
    public static IRefreshHeaderPresenter.IView createHeader(@NonNull Context context, @NonNull ChannelBinding info) {
        ChannelRefreshHeader header = new ChannelRefreshHeader(context);
        View view = header.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ChannelRefreshHeaderPresenter presenter = new ChannelRefreshHeaderPresenter(info);
        presenter.setHeader(header);
        header.setPresenter(presenter);
        return header;
    }

    /**
     * Narrows setPresenter to the channel presenter type and passes it on to the superclass.
     */
    public void setPresenter(ChannelRefreshHeaderPresenter channelRefreshHeaderPresenter) {
        super.setPresenter(channelRefreshHeaderPresenter);
    }
}
