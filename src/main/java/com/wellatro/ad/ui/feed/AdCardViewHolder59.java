/*
 * Shows an ad whose images scroll sideways in a horizontal RecyclerView, on top of the
 * download-button card it extends. The constructor sets up the list once: a horizontal layout
 * manager, left-only padding on the list, the same side margins on the divider, and a single
 * spacing decoration. bindContent saves the item's url, click type and deep-link url into fields
 * and attaches a new image adapter. onClick writes those saved values back onto the item before
 * the parent handles the click, so the parent sees the values captured at bind time.
 */
package com.wellatro.ad.ui.feed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import unnamed.AdCardCallback;
import unnamed.AdImageGridAdapter;
import unnamed.DensityHelper;
import unnamed.EdgeSpacingDecoration;
import unnamed.PaddingHelper;

@NBSInstrumented
public class AdCardViewHolder59 extends AdCardWithDownloadViewHolder {
    private int adType;
    private String adId;
    private String adTitle;
    private RecyclerView imageContainer;
    private AdImageGridAdapter imageAdapter = null;
    private int imageWidth;
    private int imageHeight;

    private RecyclerView.LayoutManager layoutManager;

    private boolean decorationAdded = false;

    public AdCardViewHolder59(ViewGroup parent, AdCardCallback cardCallback) {
        super(parent, R.layout.ad_news_list_59, cardCallback);

        imageContainer = (RecyclerView) findView(R.id.image_container);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        imageContainer.setLayoutManager(layoutManager);

        // Fixed image size in pixels, handed to every adapter built in bindContent.
        imageWidth = 880;
        imageHeight = 495;

        int padding = getResources().getDimensionPixelOffset(PaddingHelper.getInstance().getPaddingResId());
        // Right padding is 0 on purpose; the gap after the last image comes from the decoration,
        // which gets this same padding as its lastRightSpacing.
        imageContainer.setPadding(padding, imageContainer.getPaddingTop(), 0, imageContainer.getPaddingBottom());

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dividerView.getLayoutParams();
        layoutParams.setMargins(padding, layoutParams.topMargin, padding, layoutParams.bottomMargin);
        dividerView.setLayoutParams(layoutParams);

        addSpacingDecoration(DensityHelper.dpToPx(8.0f), 0, padding);
    }

    @Override
    protected int getViewType() {
        return 2;
    }

    private void addSpacingDecoration(int spacing, int firstLeftSpacing, int lastRightSpacing) {
        // The flag keeps repeated calls from stacking decorations, since each addItemDecoration
        // adds its offsets on top of the previous ones.
        if (!decorationAdded) {
            imageContainer.addItemDecoration(new EdgeSpacingDecoration(spacing, firstLeftSpacing, lastRightSpacing));
            decorationAdded = true;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Restores the fields saved in bindContent before super.onClick reads the item: adId goes
        // back as url and adTitle as deep-link url.
        adItem.setClickType(adType);
        adItem.setUrl(adId);
        adItem.setDeepLinkUrl(adTitle);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void bindContent() {
        super.bindContent();

        adId = adItem.getUrl();
        adType = adItem.getClickType();
        adTitle = adItem.getDeepLinkUrl();
        // A new adapter is built on every bind, receiving this holder, the current item and the
        // fixed 880×495 size.
        imageAdapter = new AdImageGridAdapter(this, adItem, imageWidth, imageHeight);
        imageContainer.setAdapter(imageAdapter);
    }
}
