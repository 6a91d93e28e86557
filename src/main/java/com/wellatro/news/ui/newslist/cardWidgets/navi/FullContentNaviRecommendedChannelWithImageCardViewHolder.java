package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.ButtonGridCard;
import unnamed.ItemViewHolder3;

/**
 * Feed form of RecommendedChannelWithImageCardView: the holder shows the list card view itself.
 */
public class FullContentNaviRecommendedChannelWithImageCardViewHolder extends ItemViewHolder3<ButtonGridCard> {

    public FullContentNaviRecommendedChannelWithImageCardViewHolder(ViewGroup parent) {
        super(new RecommendedChannelWithImageCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(ButtonGridCard card) {
        ((RecommendedChannelWithImageCardView) itemView).setData(card);
    }
}
