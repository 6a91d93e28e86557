package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ArticleNavigator;
import unnamed.NewsItem;
import unnamed.StockQuote;

/**
 * Quote of the stock the user typed: name, code, last price, change and change ratio, update
 * time. A tap opens the stock's channel, or its action url when it has no channel.
 */
@NBSInstrumented
public class InputStockCardView extends LinearLayout implements View.OnClickListener {
    private TextView nameView;
    private TextView codeView;
    private TextView priceView;
    private TextView changeView;
    private TextView changeRatioView;
    private TextView updateTimeView;
    private StockQuote cardData;

    public InputStockCardView(Context context) {
        this(context, null);
    }

    public InputStockCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_input_stock, this);
        nameView = (TextView) findViewById(R.id.stock_name);
        codeView = (TextView) findViewById(R.id.stock_code);
        priceView = (TextView) findViewById(R.id.stock_price);
        changeView = (TextView) findViewById(R.id.stock_change);
        changeRatioView = (TextView) findViewById(R.id.stock_change_ratio);
        updateTimeView = (TextView) findViewById(R.id.stock_update_time);
        setOnClickListener(this);
    }

    public void setItemData(NewsItem item) {
        if (!(item instanceof StockQuote)) {
            return;
        }
        cardData = (StockQuote) item;
        nameView.setText(cardData.securityName);
        codeView.setText(cardData.securityCode);
        priceView.setText(cardData.lastPx);
        changeView.setText(cardData.pxChg);
        changeRatioView.setText(cardData.pxChgRatio);
        updateTimeView.setText(cardData.updateTime);
        // A negative change is a fall (green), anything else a rise or flat (red).
        int color = getResources().getColor(cardData.pxChg != null && cardData.pxChg.startsWith("-")
                ? R.color.skin_primary_green : R.color.skin_primary_red);
        priceView.setTextColor(color);
        changeView.setTextColor(color);
        changeRatioView.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (cardData != null) {
            if (cardData.channel != null && getContext() instanceof Activity) {
                ArticleNavigator.launchStockChannel((Activity) getContext(), cardData.channel, false);
            } else if (!TextUtils.isEmpty(cardData.action)) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", cardData.action);
                getContext().startActivity(intent);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
