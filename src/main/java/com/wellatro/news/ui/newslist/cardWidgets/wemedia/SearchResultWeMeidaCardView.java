package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ArticleNavigator;
import unnamed.NewsItem;
import unnamed.WeMediaCard;

/**
 * We-media account in the search results: avatar and name; a tap opens the account's channel.
 */
@NBSInstrumented
public class SearchResultWeMeidaCardView extends LinearLayout implements View.OnClickListener {
    private YdNetworkImageView avatarView;
    private TextView nameView;
    private WeMediaCard item;

    public SearchResultWeMeidaCardView(Context context) {
        this(context, null);
    }

    public SearchResultWeMeidaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_result_wemedia_card_view, this);
        avatarView = (YdNetworkImageView) findViewById(R.id.wemedia_avatar);
        nameView = (TextView) findViewById(R.id.wemedia_name);
        setOnClickListener(this);
    }

    /**
     * Items that are not a WeMediaCard are ignored and the previous card stays bound.
     */
    public void setItemData(NewsItem data) {
        if (data instanceof WeMediaCard) {
            item = (WeMediaCard) data;
            avatarView.setImageUrl(item.image, 4, false);
            nameView.setText(item.name);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (item != null && item.channel != null && getContext() instanceof Activity) {
            ArticleNavigator.launchSearchResult((Activity) getContext(), item.channel);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
