package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import unnamed.ChannelSearchCard;
import unnamed.ItemViewHolder3;

/**
 * Feed form of ChannelSubscribeAdCardView: the holder shows the list card view itself.
 */
public class ChannelSubscribeAdCardViewHolder extends ItemViewHolder3<ChannelSearchCard> {

    public ChannelSubscribeAdCardViewHolder(ViewGroup parent) {
        super(new ChannelSubscribeAdCardView(parent.getContext()));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bind(ChannelSearchCard card) {
        ((ChannelSubscribeAdCardView) itemView).setItemData(card, getAdapterPosition());
    }
}
