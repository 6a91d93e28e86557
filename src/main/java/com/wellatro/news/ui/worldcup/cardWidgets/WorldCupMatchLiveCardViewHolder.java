package com.wellatro.news.ui.worldcup.cardWidgets;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.CardItem;
import unnamed.ItemViewHolder3;
import unnamed.NewsItem;

/**
 * Feed form of WorldCupMatchLiveCardView: the holder shows the list card view itself.
 */
public class WorldCupMatchLiveCardViewHolder extends ItemViewHolder3<NewsItem> {

    public WorldCupMatchLiveCardViewHolder(ViewGroup parent) {
        super(new WorldCupMatchLiveCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(NewsItem item) {
        ((WorldCupMatchLiveCardView) itemView).setItemData(new CardItem(null, item));
    }
}
