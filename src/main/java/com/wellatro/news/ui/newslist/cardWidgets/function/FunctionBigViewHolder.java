package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.CardItem;
import unnamed.ItemViewHolder3;
import unnamed.RewardCard;

/**
 * Feed form of FunctionBigCardView: the holder shows the list card view itself.
 */
public class FunctionBigViewHolder extends ItemViewHolder3<RewardCard> {

    public FunctionBigViewHolder(ViewGroup parent) {
        super(new FunctionBigCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(RewardCard card) {
        ((FunctionBaseCardView) itemView).setItemData(new CardItem(null, card));
    }
}
