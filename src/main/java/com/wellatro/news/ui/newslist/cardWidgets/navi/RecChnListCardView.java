package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.Channel;
import unnamed.ChannelInfo;
import unnamed.ChannelListCard;
import unnamed.ArticleNavigator;
import unnamed.NewsItem;
import unnamed.RecommendChannelCard;

/**
 * Recommended channels, one row each (image and name). The card data is a channel list card, a
 * recommended channel card or a single channel; a row tap opens that channel.
 */
@NBSInstrumented
public class RecChnListCardView extends YdLinearLayout implements View.OnClickListener {
    private ViewGroup channelContainer;

    public RecChnListCardView(Context context) {
        this(context, null);
    }

    public RecChnListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.card_rec_chn_list, this);
        channelContainer = (ViewGroup) findViewById(R.id.channel_container);
    }

    public void setItemData(NewsItem item) {
        List<ChannelInfo> channels = null;
        if (item instanceof ChannelListCard) {
            channels = ((ChannelListCard) item).items;
        } else if (item instanceof RecommendChannelCard) {
            channels = ((RecommendChannelCard) item).channels;
        } else if (item instanceof ChannelInfo) {
            channels = new ArrayList<>();
            channels.add((ChannelInfo) item);
        }
        if (channels == null) {
            return;
        }
        channelContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (ChannelInfo info : channels) {
            View row = inflater.inflate(R.layout.card_rec_chn_list_item, channelContainer, false);
            ((YdNetworkImageView) row.findViewById(R.id.channel_image)).setImageUrl(info.imageUrl, 4, false);
            ((TextView) row.findViewById(R.id.channel_name)).setText(info.name);
            row.setTag(info);
            row.setOnClickListener(this);
            channelContainer.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getTag() instanceof ChannelInfo && getContext() instanceof Activity) {
            ChannelInfo info = (ChannelInfo) v.getTag();
            Channel channel = new Channel();
            channel.name = info.name;
            channel.channelId = info.entry.channelId;
            channel.fromId = info.entry.channelId;
            channel.image = info.imageUrl;
            ArticleNavigator.launchSearchResult((Activity) getContext(), channel);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
