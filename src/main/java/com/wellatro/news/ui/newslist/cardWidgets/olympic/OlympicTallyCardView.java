package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.MedalRankCard;
import unnamed.NewsItem;

/**
 * Olympic medal table: a header image over the top three countries (rank, flag, name, gold,
 * silver, bronze). Any tap opens the card's landing page.
 */
@NBSInstrumented
public class OlympicTallyCardView extends OlympicCardView {
    private YdNetworkImageView headerBgImage;

    public OlympicTallyCardView(Context context) {
        this(context, null);
    }

    public OlympicTallyCardView(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.card_olympic_tally);
        headerBgImage = (YdNetworkImageView) findViewById(R.id.header_bg_image);
    }

    public void setItemData(NewsItem item) {
        if (!(item instanceof MedalRankCard)) {
            return;
        }
        MedalRankCard cardData = (MedalRankCard) item;
        headerBgImage.setImageUrl(cardData.headerBgImage, 0, false);
        LayoutInflater inflater = bindCard(cardData.headerImage, cardData.adImage, cardData.landingUrl);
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
}
