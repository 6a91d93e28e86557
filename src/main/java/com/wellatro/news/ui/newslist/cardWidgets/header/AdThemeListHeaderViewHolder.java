package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.ItemViewHolder3;
import unnamed.NewsItem;

/**
 * Feed form of AdThemeListHeaderCardView: the holder shows the list card view itself.
 */
public class AdThemeListHeaderViewHolder extends ItemViewHolder3<NewsItem> {

    public AdThemeListHeaderViewHolder(ViewGroup parent) {
        super(new AdThemeListHeaderCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(NewsItem item) {
        ((AdThemeListHeaderCardView) itemView).setItemData(item);
    }
}
