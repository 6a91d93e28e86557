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

import unnamed.MedalRankCard;
import unnamed.NewsItem;

/**
 * Olympic medal table: a header image over the top three countries (rank, flag, name, gold,
 * silver, bronze). Any tap opens the card's landing page.
 */
@NBSInstrumented
public class OlympicTallyCardView extends YdLinearLayout implements View.OnClickListener {
    private YdNetworkImageView headerBgImage;
    private YdNetworkImageView headerImage;
    private YdNetworkImageView adImage;
    private ViewGroup countryContainer;
    private MedalRankCard cardData;

    public OlympicTallyCardView(Context context) {
        this(context, null);
    }

    public OlympicTallyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.card_olympic_tally, this);
        headerBgImage = (YdNetworkImageView) findViewById(R.id.header_bg_image);
        headerImage = (YdNetworkImageView) findViewById(R.id.header_image);
        adImage = (YdNetworkImageView) findViewById(R.id.ad_image);
        countryContainer = (ViewGroup) findViewById(R.id.country_container);
        setOnClickListener(this);
    }

    public void setItemData(NewsItem item) {
        if (!(item instanceof MedalRankCard)) {
            return;
        }
        cardData = (MedalRankCard) item;
        headerBgImage.setImageUrl(cardData.headerBgImage, 0, false);
        headerImage.setImageUrl(cardData.headerImage, 0, false);
        // adImage is optional.
        if (TextUtils.isEmpty(cardData.adImage)) {
            adImage.setVisibility(View.GONE);
        } else {
            adImage.setVisibility(View.VISIBLE);
            adImage.setImageUrl(cardData.adImage, 0, false);
        }
        countryContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MedalRankCard.CountryRank country : cardData.countries) {
            View row = inflater.inflate(R.layout.card_olympic_tally_item, countryContainer, false);
            ((TextView) row.findViewById(R.id.rank)).setText(String.valueOf(country.rank));
            ((YdNetworkImageView) row.findViewById(R.id.nation_flag)).setImageUrl(country.nationFlag, 0, false);
            ((TextView) row.findViewById(R.id.country_name)).setText(country.countryName);
            ((TextView) row.findViewById(R.id.gold)).setText(String.valueOf(country.gold));
            ((TextView) row.findViewById(R.id.silver)).setText(String.valueOf(country.silver));
            ((TextView) row.findViewById(R.id.bronze)).setText(String.valueOf(country.bronze));
            countryContainer.addView(row);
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
