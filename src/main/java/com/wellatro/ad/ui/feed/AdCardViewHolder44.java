/*
 * Shows a gallery ad on AdCardViewHolder3x's layout with a picture-count label. Tapping anywhere
 * on the card records a click and opens the standard picture gallery whatever the template.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;

import unnamed.AdvertisementCard;
import unnamed.AdTypeChecker;
import unnamed.AdCardCallback;
import unnamed.AdCardConfig;

public class AdCardViewHolder44 extends AdCardViewHolder3x {
    private TextView pictureNumberView = (TextView) findView(R.id.picture_number);

    @Override
    public void bind(Object obj) {
        bindData((AdvertisementCard) obj);
    }

    public AdCardViewHolder44(ViewGroup viewGroup, AdCardCallback adCardCallback) {
        super(viewGroup, R.layout.ad_news_list_44, adCardCallback);
    }

    @Override
    public void bindData(AdvertisementCard advertisementCard) {
        // Text views are rebuilt only when the ad type differs from the one stored in
        // defaultTagColor.
        if (this.defaultTagColor != AdTypeChecker.getAdType(advertisementCard)) {
            initTextViews();
        }
        super.bindData(advertisementCard);
        // Hidden when there is no ad or multiClickTypes is null or empty. Otherwise it shows the
        // entry count with a picture suffix, so 5 entries gives 5图.
        if (this.adItem == null || this.adItem.multiClickTypes == null || this.adItem.multiClickTypes.size() <= 0) {
            this.pictureNumberView.setVisibility(View.GONE);
        } else {
            this.pictureNumberView.setVisibility(View.VISIBLE);
            this.pictureNumberView.setText(String.valueOf(this.adItem.multiClickTypes.size()) + "图");
        }
        // Replaced on every bind and reads adItem when tapped. Unlike AdCardViewHolder43, no
        // template selects a different gallery.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                AdCardViewHolder44.this.onAdAction();
                AdCardConfig.recordClick(AdCardViewHolder44.this.adItem, true, null);
                AdPictureGalleryActivity.launchActivity(AdCardViewHolder44.this.itemView.getContext(), AdCardViewHolder44.this.adItem);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
