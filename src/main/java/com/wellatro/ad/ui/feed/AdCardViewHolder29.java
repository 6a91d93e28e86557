/*
 * Shows an ad card with four tappable images, each of which can send the user to its own
 * destination. The constructor binds the four image views in the order of imageIds, so index i in
 * imageViews, imageUrls and multiClickTypes all refer to the same slot. A click first reports the
 * ad action. It then maps the tapped view to its slot and rewrites the ad item's click fields from
 * that slot's multiClickTypes entry before dismissing. bindContent fills the images only when
 * exactly four URLs are present.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;

@NBSInstrumented
public class AdCardViewHolder29 extends AdBaseViewHolder {

    private final int imageCount = 4;
    private int[] imageIds = new int[]{R.id.tab_img1, R.id.tab_img2, R.id.tab_img3, R.id.tab_img4};
    private YdNetworkImageView[] imageViews = new YdNetworkImageView[imageCount];

    public AdCardViewHolder29(ViewGroup parent, AdCardCallback callback) {
        super(parent, R.layout.ad_news_list_29, callback);

        for (int i = 0; i < imageCount; i++) {
            imageViews[i] = (YdNetworkImageView) findView(imageIds[i]);
            imageViews[i].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // onAdAction runs on every click, even when the tapped slot has no matching
        // multiClickTypes entry and onTabSelected returns without dismissing.
        onAdAction();

        int id = v.getId();
        if (id == R.id.tab_img1) {
            onTabSelected(v, 0);
        } else if (id == R.id.tab_img2) {
            onTabSelected(v, 1);
        } else if (id == R.id.tab_img3) {
            onTabSelected(v, 2);
        } else if (id == R.id.tab_img4) {
            onTabSelected(v, 3);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onTabSelected(View v, int buttonIndex) {
        // For example, with two entries and the third image tapped (index 2), size 2 <= 2, so the
        // click changes nothing on the ad item.
        if (this.adItem.multiClickTypes == null || this.adItem.multiClickTypes.size() <= buttonIndex) {
            return;
        }

        // Type 0 copies the slot's url and deep link, type 1 its four channel fields, and type 2
        // its docId; any other value stores click type -1. Each branch then calls onAdDismiss, so
        // the ad item already carries the slot's target when that runs.
        switch (Integer.valueOf(this.adItem.multiClickTypes.get(buttonIndex).clickType)) {
            case 0:
                String url = this.adItem.multiClickTypes.get(buttonIndex).url;
                this.adItem.setUrl(url);
                this.adItem.setClickType(0);
                this.adItem.setDeepLinkUrl(this.adItem.multiClickTypes.get(buttonIndex).deepLinkUrl);
                onAdDismiss();
                break;
            case 1:
                String channelId = this.adItem.multiClickTypes.get(buttonIndex).channelId;
                String channelName = this.adItem.multiClickTypes.get(buttonIndex).channelName;
                String channelType = this.adItem.multiClickTypes.get(buttonIndex).channelType;
                String channelImage = this.adItem.multiClickTypes.get(buttonIndex).channelImage;

                this.adItem.setChannelId(channelId);
                this.adItem.setChannelName(channelName);
                this.adItem.setChannelType(channelType);
                this.adItem.setChannelImage(channelImage);
                this.adItem.setClickType(1);
                onAdDismiss();
                break;
            case 2:
                String docId = this.adItem.multiClickTypes.get(buttonIndex).docId;
                this.adItem.setDocId(docId);
                this.adItem.setClickType(2);
                onAdDismiss();
                break;
            default:
                this.adItem.setClickType(-1);
                onAdDismiss();
                break;
        }
    }

    @Override
    protected void bindContent() {
        // Any count other than four returns without touching the views, so they keep whatever they
        // showed before.
        if (adItem.imageUrls.length != 4) {
            return;
        }

        for (int i = 0; i < adItem.imageUrls.length; i++) {
            // An empty URL hides that slot with GONE, which removes it from the layout instead of
            // leaving a blank space.
            if (!TextUtils.isEmpty(adItem.imageUrls[i])) {
                loadImage(imageViews[i], adItem.imageUrls[i], 0);
                imageViews[i].setVisibility(View.VISIBLE);
            } else {
                imageViews[i].setVisibility(View.GONE);
            }
        }
    }
}
