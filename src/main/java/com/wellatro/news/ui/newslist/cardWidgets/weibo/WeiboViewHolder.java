package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.ItemViewHolder3;
import unnamed.NewsItem;

/**
 * Feed form of WeiboCardView: the holder shows the list card view itself.
 */
public class WeiboViewHolder extends ItemViewHolder3<NewsItem> {

    public WeiboViewHolder(ViewGroup parent) {
        super(new WeiboCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(NewsItem item) {
        ((WeiboCardView) itemView).setItemData(item);
    }
}
