package com.wellatro.news.ui.newslist.cardWidgets.bailiandazong;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.ItemViewHolder3;
import unnamed.NewsItem;

/**
 * Feed form of DaZongGoodsCardView: the holder shows the list card view itself.
 */
public class DaZongGoodsCardViewHolder extends ItemViewHolder3<NewsItem> {

    public DaZongGoodsCardViewHolder(ViewGroup parent) {
        super(new DaZongGoodsCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(NewsItem item) {
        ((DaZongGoodsCardView) itemView).setItemData(item);
    }
}
