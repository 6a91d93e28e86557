package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import unnamed.ItemViewHolder3;
import unnamed.NewsItem;
import unnamed.NightModeManager;

/**
 * Holder of a card header: each bind looks up the views (once, as the subclass guards it) and
 * then fills them from the card's header info.
 */
public abstract class BaseHeaderViewHolder extends ItemViewHolder3<NewsItem> {
    protected NewsItem card;
    /** Night mode as of the last bind. */
    protected boolean nightMode;

    public BaseHeaderViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        super(parent, layoutResId);
    }

    @Override
    public void bind(NewsItem item) {
        card = item;
        nightMode = NightModeManager.getInstance().isNightMode();
        bindViews();
        bindData();
    }

    protected abstract void bindViews();

    protected abstract void bindData();
}
