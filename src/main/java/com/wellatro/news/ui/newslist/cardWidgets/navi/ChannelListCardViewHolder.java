package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.ChannelListCard;
import unnamed.ItemViewHolder3;
import unnamed.RecommendChannelCard;

public class ChannelListCardViewHolder extends ItemViewHolder3<ChannelListCard> {

    private RecommendChannelListCardViewHolder recommendHolder;

    public ChannelListCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_recommend_channel_item_ns);
        // The inner holder wraps this holder's own itemView, so both share one view tree and all
        // drawing is delegated to it.
        recommendHolder = new RecommendChannelListCardViewHolder(itemView);
    }

    @Override
    public void bind(final ChannelListCard data) {
        // A fresh RecommendChannelCard is built on every bind, carrying over only the meta and
        // channels from the list card.
        RecommendChannelCard recommendChannelCard = new RecommendChannelCard();
        recommendChannelCard.cardMeta = data.logMeta;
        recommendChannelCard.channels = data.items;
        recommendHolder.bindData(recommendChannelCard);
    }
}
