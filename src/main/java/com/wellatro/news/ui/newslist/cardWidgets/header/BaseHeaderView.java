package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.CardStyleManager;
import unnamed.ChannelItemClickHandler;
import unnamed.NewsItem;

/**
 * List-view form of a card header. The layout is inflated through the card style on the first
 * setItemData; every bind then looks up the views (once, as the subclass guards it) and fills them.
 */
public abstract class BaseHeaderView extends LinearLayout implements CardStyleManager.StyleableGroup {
    protected NewsItem card;
    protected int position;
    protected ChannelItemClickHandler actionHelper;
    private boolean inflated = false;

    public BaseHeaderView(Context context) {
        this(context, null);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setActionHelper(ChannelItemClickHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setItemData(NewsItem item, int position) {
        this.position = position;
        setItemData(item);
    }

    public void setItemData(NewsItem item) {
        if (!inflated) {
            inflated = true;
            CardStyleManager.getInstance().inflateStyle(this);
        }
        card = item;
        initViews();
        bindData();
    }

    /** Edge padding of the current card style. */
    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    public abstract void clear();

    protected abstract void initViews();

    protected abstract void bindData();
}
