package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.ButtonGridCard;
import unnamed.ItemViewHolder3;

/**
 * Feed form of RecommendedImageChannelCardView: the holder shows the list card view itself, with
 * the button-grid source type 35 as the list adapter sets it.
 */
public class FullContentNaviRecommendImageChannelCardViewHolder extends ItemViewHolder3<ButtonGridCard> {

    public FullContentNaviRecommendImageChannelCardViewHolder(ViewGroup parent) {
        super(new RecommendedImageChannelCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((RecommendedImageChannelCardView) itemView).sourceType = 35;
    }

    @Override
    public void bind(ButtonGridCard card) {
        ((RecommendedImageChannelCardView) itemView).setData(card);
    }
}
