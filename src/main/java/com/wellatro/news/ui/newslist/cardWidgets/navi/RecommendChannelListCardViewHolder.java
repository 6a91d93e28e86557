package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import unnamed.ItemViewHolder3;
import unnamed.RecommendChannelCard;

/**
 * Feed form of RecChnListCardView: the list card view sits in the recommended channel container,
 * whether this holder inflates it or ChannelListCardViewHolder hands its own.
 */
public class RecommendChannelListCardViewHolder extends ItemViewHolder3<RecommendChannelCard> {
    private final RecChnListCardView cardView;

    public RecommendChannelListCardViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_news_recommend_channel_item_ns, parent, false));
    }

    public RecommendChannelListCardViewHolder(View itemView) {
        super(itemView);
        cardView = new RecChnListCardView(itemView.getContext());
        ((ViewGroup) itemView).addView(cardView);
    }

    @Override
    public void bind(RecommendChannelCard card) {
        bindData(card);
    }

    public void bindData(RecommendChannelCard card) {
        cardView.setItemData(card);
    }
}
