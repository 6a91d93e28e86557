/*
 * Binds a phone offer item in a list view holder built on the phone_offer_layout_ns layout. bind
 * stores the item, looks up the child views and fills the product image, price, multi-image tag
 * and parameter lines. Taps on the summary area, the product image or the more-parameters area
 * open HipuWebViewActivity with that area's URL plus impid and logmeta.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.ItemViewHolder3;
import unnamed.PhoneOfferCard;

@NBSInstrumented
public class PhoneOfferViewHolder extends ItemViewHolder3<PhoneOfferCard>
		implements View.OnClickListener {
	private RelativeLayout summaryLayout;
	private RelativeLayout moreParamsLayout;
	private YdNetworkImageView productImage;
	private TextView priceView;
	private TextView multiImgTag;
	/**
	 * Parallel to paramViews: index i in each array refers to the same slot.
	 */
	private int[] paramIds = { R.id.parameter1, R.id.parameter2, R.id.parameter3 };
	private TextView[] paramViews = new TextView[3];
	private PhoneOfferCard itemData;

	public PhoneOfferViewHolder(ViewGroup viewGroup) {
		super(viewGroup, R.layout.phone_offer_layout_ns);
	}

	/**
	 * itemData must be non-null, since bindData reads its fields without a check.
	 */
	@Override
	public void bind(PhoneOfferCard itemData) {
		this.itemData = itemData;
		findViews();
		bindData();
	}
	/**
	 * Called on each bind, so the views are looked up and the listeners set again for every item
	 * the holder shows.
	 */
	private void findViews() {
		summaryLayout = ((RelativeLayout) findView(R.id.phone_summary));
		moreParamsLayout = ((RelativeLayout) findView(R.id.more_params));
		productImage = ((YdNetworkImageView) findView(R.id.product_image));
		priceView = ((TextView) findView(R.id.phone_price));
		multiImgTag = ((TextView)findView(R.id.multi_img_tag));
		for (int i = 0; i < this.paramViews.length; i++) {
			this.paramViews[i] = ((TextView)findView(this.paramIds[i]));
		}
		summaryLayout.setOnClickListener(this);
		moreParamsLayout.setOnClickListener(this);
		productImage.setOnClickListener(this);
	}
	private void bindData() {
		productImage.setImageUrl(itemData.productImageUrl, 1, false);
		// The tag is shown for items with several images and hidden otherwise.
		if (itemData.imageCount > 1) {
			multiImgTag.setVisibility(View.VISIBLE);
		} else {
			multiImgTag.setVisibility(View.GONE);
		}
		// The price is substituted into the R.string.price format string.
		priceView.setText(String.format(getResources().getString(R.string.price), itemData.price));
		// Shows up to three parameters. Unused slots are set to GONE; used slots are made visible.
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
		// Other view ids do nothing. The three cases differ only in which URL goes into the extra.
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
}
