package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.ItemViewHolder3;
import unnamed.NewsItem;

/**
 * Feed form of SearchResultWeMeidaCardView: the holder shows the list card view itself.
 */
public class SearchResultWeMeidaViewHolder extends ItemViewHolder3<NewsItem> {

    public SearchResultWeMeidaViewHolder(ViewGroup parent) {
        super(new SearchResultWeMeidaCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(NewsItem item) {
        ((SearchResultWeMeidaCardView) itemView).setItemData(item);
    }
}
