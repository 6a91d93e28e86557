/*
 * Shows a picture-gallery news card as a custom view that fills four fixed image slots from the
 * card's URL list. The base class looks up the shared views in findViews and then calls
 * initImageViews here, so the four image fields and the title exist before any binding. bindData
 * in the base sets the picture-count text and calls updateImages last, so the visibility this
 * class picks for that label is the one left on screen. Clicks go through the base handler between
 * trace enter and exit calls.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardStyleManager;
import unnamed.DisplayUtil;

@NBSInstrumented
public class PictureGallery4PicturesCardView extends PictureGalleryBaseCardView implements CardStyleManager.StyleableGroup {

	private YdRatioImageView imageOne;
	private YdRatioImageView imageTwo;
	private YdRatioImageView imageThree;
	private YdRatioImageView imageFour;
	
	public PictureGallery4PicturesCardView(Context context) {
		// Passes null attributes so this path runs the same two-argument setup as inflation from
		// XML.
		this(context, null);
	}
	public PictureGallery4PicturesCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	@TargetApi(11)
	public PictureGallery4PicturesCardView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {

	}

	@Override
	public int getLayoutResId() {
		return R.layout.card_picturegallery_four_pictures;
	}

	@Override
	public void bindViews() {
		
	}

	@Override
	public void initImageViews() {
		imageOne = (YdRatioImageView) this.findViewById(R.id.img_one);
		imageTwo = (YdRatioImageView) this.findViewById(R.id.img_two);
		imageThree = (YdRatioImageView) this.findViewById(R.id.img_three);
		imageFour = (YdRatioImageView) this.findViewById(R.id.img_four);
        
        // The title size is the result of DisplayUtil.scaleTextSize applied to 17, not a fixed 17.
        TextView newsTitle = (TextView) this.findViewById(R.id.news_title);
        newsTitle.setTextSize(DisplayUtil.scaleTextSize(17.0F));
	}

	@Override
	public void updateImages() {
		// The four slots show only together: a null list, only three URLs, or image download
		// turned off hides all four slots and the count label, so no partial row appears. With
		// five or more URLs only indexes 0 to 3 are used.
		if (card.imageUrls != null && card.imageUrls.size() >= 4 && HipuApplication.getInstance().shouldDownloadImage()) {
			imageOne.setVisibility(VISIBLE);
	        // Every slot requests the same 300 by 200 customized size, a 3:2 ratio, before its URL
	        // is set.
	        imageOne.setCustomizedImageSize(300, 200);
	        imageOne.setImageUrl(card.imageUrls.get(0), 5, false);
	        imageTwo.setVisibility(VISIBLE);
	        imageTwo.setCustomizedImageSize(300, 200);
	        imageTwo.setImageUrl(card.imageUrls.get(1), 5, false);
	        imageThree.setVisibility(VISIBLE);
	        imageThree.setCustomizedImageSize(300, 200);
	        imageThree.setImageUrl(card.imageUrls.get(2), 5, false);
	        imageFour.setVisibility(VISIBLE);
	        imageFour.setCustomizedImageSize(300, 200);
	        imageFour.setImageUrl(card.imageUrls.get(3), 5, false);
	        pictureNumberView.setVisibility(VISIBLE);
		} else {
			imageOne.setVisibility(GONE);
			imageTwo.setVisibility(GONE);
			imageThree.setVisibility(GONE);
			imageFour.setVisibility(GONE);
			pictureNumberView.setVisibility(GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The enter and exit calls bracket the base handler, which includes the card-body branch
		// in the base class.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		NBSEventTraceEngine.onClickEventExit();
	}
}
