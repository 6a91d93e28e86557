package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.MedalCard;
import unnamed.NewsItem;

/**
 * Olympic gold card: a header image and the gold count beside each of three flags. Any tap opens
 * the card's landing page.
 */
@NBSInstrumented
public class OlympicGoldCardView extends OlympicCardView {

    public OlympicGoldCardView(Context context) {
        this(context, null);
    }

    public OlympicGoldCardView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.card_olympic_gold);
    }

    public void setItemData(NewsItem item) {
        if (!(item instanceof MedalCard)) {
            return;
        }
        MedalCard cardData = (MedalCard) item;
        LayoutInflater inflater = bindCard(cardData.headerImage, cardData.adImage, cardData.landingUrl);
        for (MedalCard.CountryMedal country : cardData.countries) {
            View cell = inflater.inflate(R.layout.card_olympic_gold_item, countryContainer, false);
            ((YdNetworkImageView) cell.findViewById(R.id.nation_flag)).setImageUrl(country.nationFlag, 0, false);
            ((TextView) cell.findViewById(R.id.gold)).setText(String.valueOf(country.gold));
            countryContainer.addView(cell);
        }
    }
}
