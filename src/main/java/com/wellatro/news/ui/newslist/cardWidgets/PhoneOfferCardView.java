/*
 * Shows a phone offer card with a product image, a price, parameter lines and a multi-image tag.
 * setItemData casts the item and returns on null, then looks up the child views and binds the
 * fields. Taps on the summary area, the product image or the more-parameters area each open
 * HipuWebViewActivity with that area's URL plus the item's impid and logmeta.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.CardStyleManager;
import unnamed.NewsItem;
import unnamed.PhoneOfferCard;

@NBSInstrumented
public class PhoneOfferCardView extends YdLinearLayout
	implements View.OnClickListener, CardStyleManager.StyleProvider
{
	private RelativeLayout summaryLayout;
	private RelativeLayout moreParamsLayout;
	private YdNetworkImageView productImage;
	private TextView priceView;
	private TextView multiImgTag;
	/**
	 * paramIds and paramViews are parallel arrays: slot i of paramViews holds the view found for
	 * paramIds[i], so both must keep the same length.
	 */
	private int[] paramIds = { R.id.parameter1, R.id.parameter2, R.id.parameter3 };
	private TextView[] paramViews = new TextView[3];
	private PhoneOfferCard itemData;

	public PhoneOfferCardView(Context context) {
		this(context, null);
	}

	public PhoneOfferCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerListener(context);
	}

	@TargetApi(11)
	public PhoneOfferCardView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		registerListener(context);
	}
	/**
	 * Both constructors that take attributes pass this view to CardStyleManager's inflateStyle as
	 * a ViewGroup; the one-argument constructor reaches this through delegation.
	 */
	private void registerListener(Context context) {
		CardStyleManager.getInstance().inflateStyle((ViewGroup) this);
	}

	/**
	 * The item must be a PhoneOfferCard or the cast throws. A null item returns early and leaves
	 * the views as they were last bound.
	 */
	public void setItemData(NewsItem newsItem) {
		this.itemData = ((PhoneOfferCard)newsItem);
		if (this.itemData == null) {
			return;
		}

		findViews();
		bindData();
	}
	/**
	 * Runs on every setItemData, so the views are looked up and the listeners set again each time.
	 */
	private void findViews() {
		summaryLayout = ((RelativeLayout) findViewById(R.id.phone_summary));
		moreParamsLayout = ((RelativeLayout) findViewById(R.id.more_params));
		productImage = ((YdNetworkImageView) findViewById(R.id.product_image));
		priceView = ((TextView) findViewById(R.id.phone_price));
		multiImgTag = ((TextView)findViewById(R.id.multi_img_tag));
		for (int i = 0; i < this.paramViews.length; i++) {
			this.paramViews[i] = ((TextView)findViewById(this.paramIds[i]));
		}
		summaryLayout.setOnClickListener(this);
		moreParamsLayout.setOnClickListener(this);
		productImage.setOnClickListener(this);
	}

	private void bindData() {
		productImage.setImageUrl(itemData.productImageUrl, 1, false);
		// The tag is shown only for items with more than one image.
		if (itemData.imageCount > 1) {
			multiImgTag.setVisibility(View.VISIBLE);
		} else {
			multiImgTag.setVisibility(View.GONE);
		}
		// The price is substituted into the R.string.price format string.
		priceView.setText(String.format(getResources().getString(R.string.price), itemData.price));
		// At most three parameters are shown. With only 2, the third slot is set to GONE. Slots
		// with a parameter are made visible again here.
		for (int i=0; i < paramViews.length; i ++) {
			// parameters must be non-null, since its size is read on each pass.
			if (i < itemData.parameters.size()){
				paramViews[i].setText(itemData.parameters.get(i));
				paramViews[i].setVisibility(View.VISIBLE);
			} else {
				paramViews[i].setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent intent;
		// Any other id falls through and does nothing. The three cases differ only in the URL
		// extra.
		switch(v.getId()) {
			case R.id.phone_summary:
					intent = new Intent(getContext(), HipuWebViewActivity.class);
					intent.putExtra("url", itemData.summaryUrl);
					intent.putExtra("impid", itemData.impId);
					intent.putExtra("logmeta", itemData.logMeta);
					getContext().startActivity(intent);
					break;
			case R.id.product_image:
					intent = new Intent(getContext(), HipuWebViewActivity.class);
					intent.putExtra("url", itemData.productUrl);
					intent.putExtra("impid", itemData.impId);
					intent.putExtra("logmeta", itemData.logMeta);
					getContext().startActivity(intent);
					break;
			case R.id.more_params:
					intent = new Intent(getContext(), HipuWebViewActivity.class);
					intent.putExtra("url", itemData.paramsUrl);
					intent.putExtra("impid", itemData.impId);
					intent.putExtra("logmeta", itemData.logMeta);
					getContext().startActivity(intent);
					break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Returns the default layout; getNewStyleId, the StyleProvider method below, returns the _ns
	 * variant.
	 */
	public int getLayoutId() {
		return R.layout.phone_offer_layout;
	}

	@Override
	public int getNewStyleId() {
		return R.layout.phone_offer_layout_ns;
	}

}
