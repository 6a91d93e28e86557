package com.wellatro.news.ui.newslist.cardWidgets.bailiandazong;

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
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.NewsItem;
import unnamed.TradeInfoCard;

/**
 * 行情卡片: one row per commodity quote (name, area, price, change); a row with a url opens it.
 */
@NBSInstrumented
public class DaZongGoodsCardView extends YdLinearLayout implements View.OnClickListener {
    private ViewGroup tradeContainer;

    public DaZongGoodsCardView(Context context) {
        this(context, null);
    }

    public DaZongGoodsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_dazong_goods, this);
        tradeContainer = (ViewGroup) findViewById(R.id.trade_container);
    }

    public void setItemData(NewsItem item) {
        if (!(item instanceof TradeInfoCard) || ((TradeInfoCard) item).getTradeInfos() == null) {
            return;
        }
        tradeContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (TradeInfoCard.TradeInfo trade : ((TradeInfoCard) item).getTradeInfos()) {
            View row = inflater.inflate(R.layout.card_dazong_goods_item, tradeContainer, false);
            ((TextView) row.findViewById(R.id.goods_name)).setText(trade.name);
            ((TextView) row.findViewById(R.id.goods_area)).setText(trade.area);
            ((TextView) row.findViewById(R.id.goods_price)).setText(trade.price);
            TextView changeView = (TextView) row.findViewById(R.id.goods_change);
            changeView.setText(trade.change);
            // changeType above 0 is a rise (red), below 0 a fall (green); 0 keeps the text color.
            if (trade.changeType != 0) {
                changeView.setTextColor(getResources().getColor(trade.changeType > 0 ? R.color.skin_primary_red : R.color.skin_primary_green));
            }
            if (!TextUtils.isEmpty(trade.url)) {
                row.setTag(trade.url);
                row.setOnClickListener(this);
            }
            tradeContainer.addView(row);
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
