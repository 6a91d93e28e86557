package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;

import unnamed.CardStyleManager;
import unnamed.NewsItem;

/**
 * 普通的通用，频道名，log，右箭头
 * List-view form of CommonHeaderViewHolder: the holder inflates card_news_item_common_header into
 * this view and binds every card.
 */
public class CommonHeaderCardView extends BaseHeaderView {

    private final CommonHeaderViewHolder holder;

    public CommonHeaderCardView(Context context) {
        this(context, null);
    }

    public CommonHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = new CommonHeaderViewHolder(this);
        addView(holder.itemView);
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    @Override
    public void setItemData(NewsItem item) {
        card = item;
        holder.bind(item);
    }

    @Override
    public void clear() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_item_common_header;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void bindData() {
    }
}
