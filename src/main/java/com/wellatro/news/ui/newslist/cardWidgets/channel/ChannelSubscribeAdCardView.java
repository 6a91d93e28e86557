package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.util.UUID;

import unnamed.AdvertisementCard;
import unnamed.DownloadManager;

/**
 * Channel subscription card of a search result that carries an ad: the channel row of
 * ChannelSubscribeCardView with the wrapped ad's image and title below it. A tap on the ad is
 * reported and opens the ad's page.
 */
@NBSInstrumented
public class ChannelSubscribeAdCardView extends ChannelSubscribeCardView {
    private View adContainer;
    private YdNetworkImageView adImage;
    private TextView adTitle;

    public ChannelSubscribeAdCardView(Context context) {
        super(context);
    }

    public ChannelSubscribeAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        adContainer = findViewById(R.id.ad_container);
        adImage = (YdNetworkImageView) findViewById(R.id.ad_image);
        adTitle = (TextView) findViewById(R.id.ad_title);
        adContainer.setOnClickListener(this);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        if (cardData.wrappedCard instanceof AdvertisementCard) {
            AdvertisementCard ad = (AdvertisementCard) cardData.wrappedCard;
            adContainer.setVisibility(VISIBLE);
            adImage.setImageUrl(ad.getImage(), 0, false);
            adTitle.setText(ad.summary);
        } else {
            adContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == adContainer) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            AdvertisementCard ad = (AdvertisementCard) cardData.wrappedCard;
            DownloadManager.reportClick(ad, true, UUID.randomUUID().toString());
            if (!TextUtils.isEmpty(ad.getUrl())) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", ad.getUrl());
                getContext().startActivity(intent);
            }
            NBSEventTraceEngine.onClickEventExit();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_channel_subscribe_ad;
    }
}
