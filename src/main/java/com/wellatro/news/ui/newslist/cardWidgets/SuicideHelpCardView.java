/*
 * Card showing a background image and a phone image. Tapping the phone image opens a tel: URI
 * built from the card's phone number and logs a call stat. Every constructor inflates the layout
 * into the view. setItemData accepts only PhoneConsultCard items, then finds the two image views
 * and loads their URLs.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.HapAppsManager;
import unnamed.NewsItem;
import unnamed.PhoneConsultCard;
import unnamed.StatEvent;

@NBSInstrumented
public class SuicideHelpCardView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Kept from the constructor and used to open the dial URI.
	 */
	private Context appContext = null;
	PhoneConsultCard cardData = null;

	private YdNetworkImageView backgroundImage = null;
	private YdNetworkImageView phoneImage = null;
	private TextView phoneText = null;

	public SuicideHelpCardView(Context context) {
		super(context);
		setupView(context);
	}

	public SuicideHelpCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setupView(context);
	}

	public SuicideHelpCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView(context);
	}

	private void setupView(Context context) {
		this.appContext = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.card_suicide_help, this);
	}

	/**
	 * Null and other item types return early, leaving the previous data shown.
	 */
	public void setItemData(NewsItem itemData) {
		if (itemData == null || !(itemData instanceof PhoneConsultCard)) {
			return;
		}

		cardData = (PhoneConsultCard) itemData;
		// bindViews must run before bindData, which loads into the views that bindViews finds.
		bindViews();
		bindData();
	}

	/**
	 * Runs on every setItemData, looking the views up and setting the listener again each time.
	 */
	private void bindViews() {
		backgroundImage = (YdNetworkImageView) findViewById(R.id.card_background);
        phoneImage = (YdNetworkImageView)findViewById(R.id.phone_layout);
		phoneImage.setOnClickListener(this);
	}

	private void bindData() {
		if (cardData != null) {
			backgroundImage.setImageUrl(cardData.bgImageUrl, 0, false);
			phoneImage.setImageUrl(cardData.phoneBgUrl, 0 ,false);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// Only the phone image has this view as its listener, so this is the single case handled.
		case R.id.phone_layout:
			dialPhone();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Prefixes the card's number with "tel:" and hands the URI to HapAppsManager; the call stat is
	 * sent after the open call.
	 */
	private void dialPhone() {
		String number = "tel:" + cardData.phoneNumber;
		HapAppsManager.openUri(appContext, number);
		new StatEvent.StatEventBuilder(801).page(38).cardType(1023).action("call").statMeta(cardData.logMeta).send();
	}

}
