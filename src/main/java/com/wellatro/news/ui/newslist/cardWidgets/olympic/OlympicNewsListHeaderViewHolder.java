package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.ItemViewHolder3;
import unnamed.NewsItem;

/**
 * Feed form of OlympicNewsListHeaderCardView: the holder shows the list card view itself.
 */
public class OlympicNewsListHeaderViewHolder extends ItemViewHolder3<NewsItem> {

    public OlympicNewsListHeaderViewHolder(ViewGroup parent) {
        super(new OlympicNewsListHeaderCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(NewsItem item) {
        ((OlympicNewsListHeaderCardView) itemView).setItemData(item);
    }
}
