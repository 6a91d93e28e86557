package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.MedalCard;
import unnamed.NewsItem;

/**
 * Olympic gold card: a header image and the gold count beside each of three flags. Any tap opens
 * the card's landing page.
 */
@NBSInstrumented
public class OlympicGoldCardView extends YdLinearLayout implements View.OnClickListener {
    private YdNetworkImageView headerImage;
    private YdNetworkImageView adImage;
    private ViewGroup countryContainer;
    private MedalCard cardData;

    public OlympicGoldCardView(Context context) {
        this(context, null);
    }

    public OlympicGoldCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.card_olympic_gold, this);
        headerImage = (YdNetworkImageView) findViewById(R.id.header_image);
        adImage = (YdNetworkImageView) findViewById(R.id.ad_image);
        countryContainer = (ViewGroup) findViewById(R.id.country_container);
        setOnClickListener(this);
    }

    public void setItemData(NewsItem item) {
        if (!(item instanceof MedalCard)) {
            return;
        }
        cardData = (MedalCard) item;
        headerImage.setImageUrl(cardData.headerImage, 0, false);
        if (TextUtils.isEmpty(cardData.adImage)) {
            adImage.setVisibility(View.GONE);
        } else {
            adImage.setVisibility(View.VISIBLE);
            adImage.setImageUrl(cardData.adImage, 0, false);
        }
        countryContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MedalCard.CountryMedal country : cardData.countries) {
            View cell = inflater.inflate(R.layout.card_olympic_gold_item, countryContainer, false);
            ((YdNetworkImageView) cell.findViewById(R.id.nation_flag)).setImageUrl(country.nationFlag, 0, false);
            ((TextView) cell.findViewById(R.id.gold)).setText(String.valueOf(country.gold));
            countryContainer.addView(cell);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (cardData != null) {
            Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
            intent.putExtra("url", cardData.landingUrl);
            getContext().startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
