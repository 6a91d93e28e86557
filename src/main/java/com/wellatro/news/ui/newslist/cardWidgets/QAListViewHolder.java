/*
 * Shows the same question-and-answer card as a recycler view holder. The constructor inflates the
 * layout and resolves the four child views. bind fills them and maps the type to a numeric code,
 * and onClick opens the item's URL in HipuWebViewActivity and reports the tap. Here the type
 * string is read from item.type. A null item is ignored, which leaves the previous item and click
 * listener in place.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.Analytics;
import unnamed.ClientInfoManager;
import unnamed.DisplayUtil;
import unnamed.ItemViewHolder3;
import unnamed.QAListCard;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;

@NBSInstrumented
public class QAListViewHolder extends ItemViewHolder3<QAListCard> implements View.OnClickListener {

	private QAListCard item = null;

	private TextView titleView = null;
	private TextView sourceView = null;
	private TextView extraView = null;
	private View dividerView = null;
	/**
	 * Starts at 32. bind overwrites it only for the three known type strings, so a recycled holder
	 * keeps its previous code for any other type.
	 */
	public int cardType = 32;

	public QAListViewHolder(ViewGroup parent) {
		super(parent, R.layout.card_news_item_qa_item);

		titleView = (TextView) findView(R.id.title);
		sourceView = (TextView) findView(R.id.source);
		extraView = (TextView) findView(R.id.extra);
		dividerView = findView(R.id.divider);
	}


	@Override
	public void bind(QAListCard item) {
		// A null bind changes nothing, not even the click listener. The item field and the
		// listener are both set only in this branch, so onClick never runs with a null item.
		if (item != null) {
			this.item = item;
			if ("qalist".equals(this.item.type)) {
				cardType = 32;
			} else if ("qa".equals(this.item.type)) {
				cardType = 33;
			} else if ("knowledge".equals(this.item.type)) {
				cardType = 45;
			}
			titleView
					.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.getTextSize());
			titleView.setText(this.item.title);
			if (TextUtils.isEmpty(this.item.source)) {
				sourceView.setVisibility(View.GONE);
			} else {
				sourceView.setText(this.item.source);
				sourceView.setVisibility(View.VISIBLE);
			}
			// Counts below 1 hide the answer line; a count of 12 shows "12个回答".
			if (this.item.answerCount < 1) {
				extraView.setVisibility(View.GONE);
			} else {
				extraView.setText(this.item.answerCount + "个回答");
				extraView.setVisibility(View.VISIBLE);
			}
			if (this.item.hasDivider) {
				dividerView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE keeps the divider's space in the layout, while the source and answer
				// lines use GONE and give up theirs.
				dividerView.setVisibility(View.INVISIBLE);
			}
			itemView.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Context context = getContext();
		Intent intent = new Intent(context, HipuWebViewActivity.class);
		intent.putExtra("url", item.url);
		intent.putExtra("docid", item.docId);
		intent.putExtra("logmeta", item.logMeta);
		intent.putExtra("impid", item.impId);
		context.startActivity(intent);
		Context viewContext = v.getContext();
		// Only a HipuBaseAppCompatActivity supplies the page id that the card-click report needs.
		if (viewContext != null && viewContext instanceof HipuBaseAppCompatActivity) {
			StatsReporter2.reportCardClick(((HipuBaseAppCompatActivity) viewContext).getPageEnumId(), cardType, item, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, "");
		}
		Analytics.track(getContext(), "qaCardItem");
		ContentValues values = new ContentValues();
		// docId is sent as both "docid" and "itemid". The optional impid and logmeta fields are
		// left out when they are empty.
		values.put("docid", item.docId);
		if (!TextUtils.isEmpty(item.impId))
			values.put("impid", item.impId);
		values.put("itemid", item.docId);
		if (!TextUtils.isEmpty(item.logMeta)) {
			values.put("logmeta", item.logMeta);
		}
		StatsReporter2.reportEvent(3038, values);
		RealtimeLogRequest record = new RealtimeLogRequest(null);
		record.logCardClick(item.docId, item.cardType, item.impId, item.pageId);
		record.send();
		NBSEventTraceEngine.onClickEventExit();
	}
}
