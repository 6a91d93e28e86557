/*
 * Shared base for the picture-gallery card views: it finds the picture-count label, the image area
 * and the clickable card body, and leaves image lookup and image binding to subclasses through
 * initImageViews and updateImages. findViews has to run before bindData, because bindData uses
 * imageArea and calls updateImages, which relies on the fields that initImageViews sets. Clicks on
 * the card body go to the action helper instead of the parent handler.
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
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardItem;
import unnamed.DocumentCard;

@NBSInstrumented
public abstract class PictureGalleryBaseCardView extends NewsBaseCardView {

	protected TextView pictureNumberView = null;
	protected View imageArea;
	
	public PictureGalleryBaseCardView(Context context) {
		super(context);
	}
	public PictureGalleryBaseCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@TargetApi(11)
	protected PictureGalleryBaseCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void bindData() {
		super.bindData();
		
        // image container
        if (isNoImageMode()) {
            imageArea.setVisibility(GONE);
        } else {
            imageArea.setVisibility(VISIBLE);
        }

        // pic num
        if (card instanceof DocumentCard && HipuApplication.getInstance().shouldDownloadImage() && pictureNumberView != null) {
        	pictureNumberView.setVisibility(VISIBLE);
            // For example, 6 images gives the unit string formatted with "6"; 0 or 1 image gives
            // the generic more-pictures string with no number.
            int num = ((DocumentCard) card).images.length;
            if (num > 1) {
                pictureNumberView.setText(getResources().getString(R.string.picture_gallery_unit,String.valueOf(num)));
            } else {
                pictureNumberView.setText(getResources().getString(R.string.picture_gallery_more_picture));
            }
        }
        // A separate check rather than an else, so the label is hidden whenever downloads are off,
        // even for a card that is not a DocumentCard.
        if ( (!HipuApplication.getInstance().shouldDownloadImage()) && pictureNumberView != null)
        {
            pictureNumberView.setVisibility(GONE);
        }
		// Runs last so the subclass's visibility choices for the images and the count label
		// override those made above.
		updateImages();
	}

	@Override
	protected void findViews() {
		super.findViews();
		
		pictureNumberView = (TextView) this.findViewById(R.id.picture_number);
		imageArea = findViewById(R.id.image_area);
		findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
		
		// Called after pictureNumberView and imageArea are assigned, so subclasses can use both.
		initImageViews();
	}

	public void setItemData(CardItem card) {
		super.setItemData(card, false, 0);
		if ("picture_gallery".equals(this.card.cardType)) {}
	}

	
	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v.getId() == R.id.channel_news_normal_item) {
			if (actionHelper != null) {
                // The click is reported first, then the action; with no helper, a body click does
                // nothing beyond the trace calls.
                actionHelper.onCardClick(card);
                actionHelper.onCardAction(card);
            }
            // The exit call comes before the early return so every enter is matched on this path
            // too.
            NBSEventTraceEngine.onClickEventExit();
            return;
		}
		super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
	}

	public abstract void initImageViews();

	public abstract void updateImages();
}
