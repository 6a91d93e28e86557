package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.ItemViewHolder3;
import unnamed.NewsItem;

/**
 * Feed form of InterestGraphCardView: the holder shows the list card view itself.
 */
public class InterestGraphViewHolder extends ItemViewHolder3<NewsItem> {

    public InterestGraphViewHolder(ViewGroup parent) {
        super(new InterestGraphCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(NewsItem item) {
        ((InterestGraphCardView) itemView).setItemData(item);
    }
}
