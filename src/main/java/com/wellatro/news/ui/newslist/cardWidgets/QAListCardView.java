/*
 * Renders one question-and-answer card as a view extending YdLinearLayout, and opens the card's
 * URL in HipuWebViewActivity when the card is tapped. setItemData is the entry point. It casts the
 * item, maps the card's type string to a numeric card type, resolves the child views once, then
 * fills them and attaches the click listener. onClick reads the stored item, so clicks work only
 * after a bind. After launching the page it reports the tap on several separate paths. The layout
 * comes from getLayoutResId, and bindViews applies edge padding through CardStyleManager.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.Analytics;
import unnamed.CardStyleManager;
import unnamed.ClientInfoManager;
import unnamed.DisplayUtil;
import unnamed.NewsItem;
import unnamed.QAListCard;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;

@NBSInstrumented
public class QAListCardView extends YdLinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {

	/**
	 * Set on the first initViews call; after that, child view lookups are skipped.
	 */
	public boolean viewsInitialized = false;

	private QAListCard item = null;

	private TextView titleView = null;
	private TextView sourceView = null;
	private TextView extraView = null;
	private View dividerView = null;
	/**
	 * Numeric card type sent with the card-click report. It stays 32 until setItemData maps a
	 * known type string.
	 */
	public int cardType = 32;

	public QAListCardView(Context context) {
		this(context, null);
	}

	public QAListCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public QAListCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initStyle(context);
	}

	/**
	 * Only passes this view to the style manager's inflateStyle; the context argument is not read.
	 */
	private void initStyle(Context context) {
		CardStyleManager.getInstance().inflateStyle(this);
	}

	private void initViews() {
		if (!viewsInitialized) {
			viewsInitialized = true;
			titleView = (TextView) findViewById(R.id.title);
			sourceView = (TextView) findViewById(R.id.source);
			extraView = (TextView) findViewById(R.id.extra);
			dividerView = findViewById(R.id.divider);
		}
	}

	public void setItemData(final NewsItem data) {
		// data must be a non-null QAListCard. Otherwise the cast or the data.cardType read throws
		// before any view is touched.
		item = (QAListCard) data;
		// Mapping: "qalist" gives 32, "qa" gives 33 and "knowledge" gives 45. Any other string
		// leaves cardType unchanged, so a reused view keeps its last value and a fresh view keeps
		// 32.
		if ("qalist".equals(data.cardType)) {
			cardType = 32;
		} else if ("qa".equals(data.cardType)) {
			cardType = 33;
		} else if ("knowledge".equals(data.cardType)){
			cardType = 45;
		}
		initViews();
		bindData();
	}

	private void bindData() {
		if (item != null) {
			titleView
					.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.getTextSize());
			titleView.setText(item.title);
			if (TextUtils.isEmpty(item.source)) {
				sourceView.setVisibility(View.GONE);
			} else {
				sourceView.setVisibility(View.VISIBLE);
				sourceView.setText(item.source);
			}
			// Counts of zero or less hide the line. Otherwise the count is prefixed to the suffix,
			// so 5 renders as "5个回答".
			if (item.answerCount < 1) {
				extraView.setVisibility(View.GONE);
			} else {
				extraView.setVisibility(View.VISIBLE);
				extraView.setText(item.answerCount + "个回答");
			}
			if (item.hasDivider) {
				dividerView.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the divider's space in the layout.
				dividerView.setVisibility(View.INVISIBLE);
			}
			// The listener is attached only here, after item has been set. That is why onClick can
			// use item without a null check.
			setOnClickListener(this);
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
		// The card-click report needs a page id, and only HipuBaseAppCompatActivity supplies one.
		// Any other context skips this report.
		if (viewContext != null && viewContext instanceof HipuBaseAppCompatActivity) {
			StatsReporter2.reportCardClick(((HipuBaseAppCompatActivity) viewContext).getPageEnumId(), cardType, item, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, "");
		}
		Analytics.track(getContext(), "qaCardItem");
		// docId is stored under both "docid" and "itemid". impid and logmeta are added only when
		// they are non-empty.
		ContentValues values = new ContentValues();
		values.put("docid", item.docId);
		if (!TextUtils.isEmpty(item.impId))
			values.put("impid", item.impId);
		values.put("itemid", item.docId);
		if(!TextUtils.isEmpty(item.logMeta))
			values.put("logmeta",item.logMeta);
		StatsReporter2.reportEvent(3038,values);

		// A realtime record is built from the item's docId, type string, impId and pageId, then
		// sent immediately, apart from the event above.
		RealtimeLogRequest record = new RealtimeLogRequest(null);
		record.logCardClick(item.docId, item.cardType, item.impId, item.pageId);
		record.send();
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_news_item_qa_item;
	}

	@Override
	public void bindViews() {
		CardStyleManager.getInstance().applyEdgePadding(this);
	}
}
