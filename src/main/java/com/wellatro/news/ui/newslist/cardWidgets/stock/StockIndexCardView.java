package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;

import unnamed.Channel;
import unnamed.ChannelGroup2;
import unnamed.ArticleNavigator;
import unnamed.StockIndex;
import unnamed.StockIndexBinder;
import unnamed.StockIndexCard;
import unnamed.StatsReporter2;
import unnamed.Analytics;
import unnamed.ClientInfoManager;
import unnamed.NewsItem;

@NBSInstrumented
/**
 * List-view form of StockIndexCardViewHolder: three market indexes on the stock_index_view layout.
 */
public class StockIndexCardView extends LinearLayout implements View.OnClickListener {
	
	public TextView indexName1, indexName2, indexName3,
	indexValue1, indexValue2, indexValue3,
	indexRate1, indexRate2, indexRate3,
	indexRatio1, indexRatio2, indexRatio3, updateDescView, optionalStockEntrance;
	
	public View entranceDivider;
	
	public LinearLayout index1Layout, index2Layout, index3Layout;

	StockIndexCard cardData;
	public int cardType = 28;
	
	public StockIndexCardView(Context context) {
		this(context, null);
	}

	public StockIndexCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.stock_index_view, this);
		bindViews();
	}

	private void bindViews() {
		indexName1 = (TextView) findViewById(R.id.index_name1);
		indexName2 = (TextView) findViewById(R.id.index_name2);
		indexName3 = (TextView) findViewById(R.id.index_name3);
		indexValue1 = (TextView) findViewById(R.id.index_value1);
		indexValue2 = (TextView) findViewById(R.id.index_value2);
		indexValue3 = (TextView) findViewById(R.id.index_value3);
		indexRate1 = (TextView) findViewById(R.id.index_rate1);
		indexRate2 = (TextView) findViewById(R.id.index_rate2);
		indexRate3 = (TextView) findViewById(R.id.index_rate3);
		indexRatio1 = (TextView) findViewById(R.id.index_ratio1);
		indexRatio2 = (TextView) findViewById(R.id.index_ratio2);
		indexRatio3 = (TextView) findViewById(R.id.index_ratio3);
		index1Layout = (LinearLayout) findViewById(R.id.index1);
		index2Layout = (LinearLayout) findViewById(R.id.index2);
		index3Layout = (LinearLayout) findViewById(R.id.index3);
		updateDescView = (TextView) findViewById(R.id.updateDesc);
		optionalStockEntrance = (TextView) findViewById(R.id.optional_stock_entrance);
		entranceDivider = findViewById(R.id.entrance_divider);

		index1Layout.setOnClickListener(this);
		index2Layout.setOnClickListener(this);
		index3Layout.setOnClickListener(this);
		optionalStockEntrance.setOnClickListener(this);
	}

	/**
	 * Items that are not a StockIndexCard are ignored, so the previous card stays shown.
	 */
	public void setItemData(NewsItem data) {
		if (data instanceof StockIndexCard) {
			this.cardData = (StockIndexCard) data;
			refreshViews();
		}
	}

	private void refreshViews() {
		StockIndex index = cardData.indexes[0];
		if (index != null) {
			StockIndexBinder.bindIndex(indexName1, indexValue1, indexRate1, indexRatio1, index1Layout, index);
		}
		index = cardData.indexes[1];
		if (index != null) {
			StockIndexBinder.bindIndex(indexName2, indexValue2, indexRate2, indexRatio2, index2Layout, index);
		}
		index = cardData.indexes[2];
		if (index != null) {
			StockIndexBinder.bindIndex(indexName3, indexValue3, indexRate3, indexRatio3, index3Layout, index);
		}
		if (TextUtils.isEmpty(cardData.status)) {
			updateDescView.setVisibility(View.GONE);
		}
		else {
			updateDescView.setVisibility(View.VISIBLE);
			updateDescView.setText(cardData.status);
		}
		if (TextUtils.isEmpty(cardData.fromId)) {
			optionalStockEntrance.setVisibility(View.GONE);
			entranceDivider.setVisibility(View.GONE);
		}
		else {
			optionalStockEntrance.setVisibility(View.VISIBLE);
			entranceDivider.setVisibility(View.VISIBLE);
		}

		trackImpression();
	}

	private void trackImpression() {
		ContentValues cv = new ContentValues();
		if (!TextUtils.isEmpty(cardData.impId)) {
			cv.put("impid", cardData.impId);
		}
		cv.put("itemid", cardData.docId);
		cv.put("logmeta", cardData.logMeta);
		StatsReporter2.report(3032, cv);

		Analytics.trackEvent(getContext(), "showStockIdxCard");
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		String name = null;
		String channelId = null;
		String type = null;
		switch (v.getId()) {
		case R.id.index1:
			StockIndex index = cardData.indexes[0];
			if (index != null) {
				channelId = index.fromId;
				name = index.name;
				type = index.type;
			}
			break;
		case R.id.index2:
			index = cardData.indexes[1];
			if (index != null) {
				channelId = index.fromId;
				name = index.name;
				type = index.type;
			}
			break;
		case R.id.index3:
			index = cardData.indexes[2];
			if (index != null) {
				channelId = index.fromId;
				name = index.name;
				type = index.type;
			}
			break;
		case R.id.optional_stock_entrance:
			channelId = cardData.fromId;
			break;
		}
		Channel channel = new Channel();
		channel.name = name;
		channel.channelId = channelId;
		channel.fromId = channelId;
		channel.type = type;
		if (!TextUtils.isEmpty(channelId) || !TextUtils.isEmpty(name)) {
			if (v.getId() == R.id.optional_stock_entrance && Channel.isFromSpecialSource(channel)) {
				if (cardData != null) {
					StatsReporter2.report(((HipuBaseAppCompatActivity)getContext()).getPageEnumId(), 28, ((NewsItem) cardData).fromId, channel,
							ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, cardData.impId);
				}
				ChannelGroup2 channelGroup2 = new ChannelGroup2();
				channelGroup2.kind = ChannelGroup2.KIND_STOCK;
				channelGroup2.subKind  = ChannelGroup2.KIND_STOCK;
				channelGroup2.groupId = "group_fake";
				channelGroup2.title = "\u793a\u4f8b\u9891\u9053";
				channelGroup2.category = "group";
				AppPreviewActivity.launchActivity(getContext(), channelGroup2);
			} else {
				if (cardData != null) {
					StatsReporter2.report(((HipuBaseAppCompatActivity)getContext()).getPageEnumId(), 28, ((NewsItem) cardData).fromId, channel,
							ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, cardData.impId);
				}
				ArticleNavigator.launchStockChannel((Activity) getContext(), channel, false);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
