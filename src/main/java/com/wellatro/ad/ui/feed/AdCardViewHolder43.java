/*
 * Shows a multi-image gallery ad on AdCardViewHolder3's layout, with a picture-count label and a
 * tap that opens a gallery screen. Template 45 gets a square cover and
 * AdSuperPictureGalleryActivity. Other templates get a 2:1 cover and AdPictureGalleryActivity.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdSuperPictureGalleryActivity;

import unnamed.AdvertisementCard;
import unnamed.AdTypeChecker;
import unnamed.AdCardCallback;
import unnamed.AdCardConfig;

public class AdCardViewHolder43 extends AdCardViewHolder3 {
    private TextView pictureNumberView = (TextView) findView(R.id.picture_number);

    @Override
    public void bind(Object obj) {
        bindData((AdvertisementCard) obj);
    }

    public AdCardViewHolder43(ViewGroup viewGroup, int i, AdCardCallback adCardCallback) {
        super(viewGroup, i, adCardCallback);
    }

    public AdCardViewHolder43(ViewGroup viewGroup, AdCardCallback adCardCallback) {
        this(viewGroup, R.layout.ad_news_list_43, adCardCallback);
    }

    @Override
    public void bindData(AdvertisementCard advertisementCard) {
        // Text views are re-initialised only when the ad type differs from defaultTagColor, before
        // the superclass binds the new ad.
        if (this.defaultTagColor != AdTypeChecker.getAdType(advertisementCard)) {
            initTextViews();
        }
        super.bindData(advertisementCard);
        // Shows the count of multiClickTypes entries with a picture suffix, so 3 entries gives 3图.
        // The label is hidden when there is no ad or the list is empty.
        if (this.adItem == null || this.adItem.multiClickTypes.size() <= 0) {
            this.pictureNumberView.setVisibility(View.GONE);
        } else {
            this.pictureNumberView.setVisibility(View.VISIBLE);
            this.pictureNumberView.setText(String.valueOf(this.adItem.multiClickTypes.size()) + "图");
        }
        // A new listener replaces the previous one on every bind. It reads adItem at tap time,
        // does nothing more when no ad is bound, and records the click with a null id.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                AdCardViewHolder43.this.onAdAction();
                if (AdCardViewHolder43.this.adItem == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                AdCardConfig.recordClick(AdCardViewHolder43.this.adItem, true, null);
                if (AdCardViewHolder43.this.adItem.getTemplate() == 45) {
                    AdSuperPictureGalleryActivity.launchActivity(AdCardViewHolder43.this.itemView.getContext(), AdCardViewHolder43.this.adItem);
                } else {
                    AdPictureGalleryActivity.launchActivity(AdCardViewHolder43.this.itemView.getContext(), AdCardViewHolder43.this.adItem);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void initView() {
        // With a height-to-width ratio of 1.0 or 0.5, a 720 px wide cover is 720 or 360 px tall.
        if (this.adItem.getTemplate() == 45) {
            this.largeImage.setLengthWidthRatio(1.0f);
        } else {
            this.largeImage.setLengthWidthRatio(0.5f);
        }
        loadImage(this.largeImage, this.adItem.getImage(), 7);
    }
}
