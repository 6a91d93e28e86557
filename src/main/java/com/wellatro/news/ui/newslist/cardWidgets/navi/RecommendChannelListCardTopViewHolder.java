package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;

import unnamed.CardContext;
import unnamed.Channel;
import unnamed.ChannelInfo;
import unnamed.ItemViewHolder3;
import unnamed.NavigationItem;
import unnamed.RecommendChannelCard;

/**
 * The top card of recommended channels: the channels as a strip of navigation tabs (style 34), as
 * the list adapter shows them. A card without channels keeps what the view showed before.
 */
public class RecommendChannelListCardTopViewHolder extends ItemViewHolder3<RecommendChannelCard> {
    private final boolean adEnabled;

    public RecommendChannelListCardTopViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_news_top_rec_chns_line);
        adEnabled = Channel.isRecommendChannel(cardContext.cardInfo.source);
    }

    @Override
    public void bind(RecommendChannelCard card) {
        if (card.channels == null) {
            return;
        }
        ArrayList<NavigationItem> navItems = new ArrayList<>();
        for (ChannelInfo info : card.channels) {
            NavigationItem navItem = new NavigationItem();
            navItem.template = NavigationItem.ItemTemplate.CHANNEL;
            navItem.name = info.name;
            navItem.image = info.imageUrl;
            navItem.targetId = info.entry.channelId;
            navItem.meta = info.logMeta;
            navItem.pageId = info.pageId;
            navItem.impressionId = info.impId;
            navItems.add(navItem);
        }
        ListNaviTabCardView tabs = (ListNaviTabCardView) itemView;
        tabs.displayType = 34;
        tabs.setData(navItems, adEnabled);
    }
}
