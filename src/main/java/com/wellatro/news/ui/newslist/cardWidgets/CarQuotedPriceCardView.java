package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ModelCard;
import unnamed.NewsItem;

/**
 * Car price card: one row per model (name, dealer info, guide price, price); tapping a row opens
 * the model's page.
 */
@NBSInstrumented
public class CarQuotedPriceCardView extends YdLinearLayout implements View.OnClickListener {
    private ViewGroup modelContainer;
    private ModelCard cardData;

    public CarQuotedPriceCardView(Context context) {
        this(context, null);
    }

    public CarQuotedPriceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_car_quoted_price, this);
        modelContainer = (ViewGroup) findViewById(R.id.model_container);
    }

    public void setItemData(NewsItem item) {
        if (!(item instanceof ModelCard)) {
            return;
        }
        cardData = (ModelCard) item;
        modelContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The five lists are parallel: index i of each belongs to the same model.
        for (int i = 0; i < cardData.names.size(); i++) {
            View row = inflater.inflate(R.layout.card_car_quoted_price_item, modelContainer, false);
            ((TextView) row.findViewById(R.id.model_name)).setText(cardData.names.get(i));
            ((TextView) row.findViewById(R.id.model_trans_info)).setText(cardData.transInfos.get(i));
            ((TextView) row.findViewById(R.id.model_guide_price)).setText(cardData.guidePrices.get(i));
            ((TextView) row.findViewById(R.id.model_price)).setText(cardData.prices.get(i));
            row.setTag(cardData.urls.get(i));
            row.setOnClickListener(this);
            modelContainer.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
        intent.putExtra("url", (String) v.getTag());
        getContext().startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
