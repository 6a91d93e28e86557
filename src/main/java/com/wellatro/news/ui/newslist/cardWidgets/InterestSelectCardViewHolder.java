package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.CardContext;
import unnamed.ChannelItemClickHandler;
import unnamed.ItemViewHolder3;
import unnamed.NewsItem;

/**
 * Feed form of InterestSelectCardView: the holder shows the list card view itself.
 */
public class InterestSelectCardViewHolder extends ItemViewHolder3<NewsItem> {

    public InterestSelectCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(new InterestSelectCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((InterestSelectCardView) itemView).setFuncCardViewHelper(ChannelItemClickHandler.create(cardContext));
    }

    @Override
    public void bind(NewsItem item) {
        ((InterestSelectCardView) itemView).setItemData(item, getAdapterPosition());
    }
}
